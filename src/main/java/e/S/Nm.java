/*
 * An interface with no members; RealizerConfig keeps one optional implementation in nmImpl.
 */
package e.S;

public interface Nm
{
}
