/*
 * An interface with no members; RealizerConfig keeps one optional implementation in yImpl.
 */
package e.S;

public interface Y
{
}
