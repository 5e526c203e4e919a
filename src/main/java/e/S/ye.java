/*
 * An interface with no members; RouterSettings keeps one optional instance as connectorHandler.
 */
package e.S;

public interface ye
{
}
