/*
 * An interface with no members; RealizerConfig keeps one optional implementation in kXImpl.
 */
package e.S;

public interface kX
{
}
