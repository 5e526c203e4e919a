/*
 * An interface with no members; RealizerConfig keeps one optional implementation in fAImpl.
 */
package e.S;

public interface FA
{
}
