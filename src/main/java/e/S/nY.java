/*
 * An interface with no members; RealizerConfig keeps one optional implementation in nYImpl.
 */
package e.S;

public interface nY
{
}
