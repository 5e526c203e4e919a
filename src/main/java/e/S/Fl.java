/*
 * An interface with no members; RealizerConfig keeps one optional implementation in flImpl.
 */
package e.S;

public interface Fl
{
}
