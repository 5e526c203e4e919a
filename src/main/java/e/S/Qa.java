/*
 * An interface with no members; RealizerConfig keeps one optional implementation in qaImpl.
 */
package e.S;

public interface Qa
{
}
