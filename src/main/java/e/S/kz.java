/*
 * An interface with no members; RealizerConfig keeps one optional implementation in kzImpl.
 */
package e.S;

public interface kz
{
}
