/*
 * An interface with no members; RealizerConfig keeps one optional implementation in fTImpl.
 */
package e.S;

public interface FT
{
}
