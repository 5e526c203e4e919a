/*
 * An interface with no members; RouterSettings keeps one optional instance as labelHandler.
 */
package e.S;

public interface r8
{
}
