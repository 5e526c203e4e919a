/*
 * An interface with no members; RealizerConfig keeps one optional implementation in k5Impl.
 */
package e.S;

public interface K5
{
}
