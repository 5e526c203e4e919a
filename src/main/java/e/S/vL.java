/*
 * An interface with no members; RealizerConfig keeps one optional implementation in vLImpl.
 */
package e.S;

public interface vL
{
}
