/*
 * An interface with no members; RouterSettings keeps one optional instance as routeHandler.
 */
package e.S;

public interface rV
{
}
