/*
 * An interface with no members; RealizerConfig keeps one optional implementation in ygImpl.
 */
package e.S;

public interface yg
{
}
