/*
 * An interface with no members; RouterSettings keeps one optional instance as nudgeHandler.
 */
package e.S;

public interface nW
{
}
