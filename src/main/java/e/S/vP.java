/*
 * An interface with no members; RealizerConfig keeps one optional implementation in vPImpl.
 */
package e.S;

public interface vP
{
}
