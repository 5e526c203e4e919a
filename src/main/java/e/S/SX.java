/*
 * An interface with no members; RealizerConfig keeps one optional implementation in sXImpl.
 */
package e.S;

public interface SX
{
}
