/*
 * An interface with no members; RouterSettings keeps one optional instance as edgeHandler.
 */
package e.S;

public interface yb
{
}
