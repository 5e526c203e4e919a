/*
 * An interface with no members; RealizerConfig keeps one optional implementation in pImpl.
 */
package e.S.F;

public interface P
{
}
