/*
 * An interface with no members; RealizerConfig keeps one optional implementation in yFImpl.
 */
package e.S;

public interface yF
{
}
