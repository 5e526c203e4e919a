/*
 * An interface with no members; RouterSettings keeps one optional instance as nodeHandler.
 */
package e.S;

public interface na
{
}
