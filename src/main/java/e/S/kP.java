/*
 * An interface with no members; RouterSettings keeps one optional instance as splitHandler.
 */
package e.S;

public interface kP
{
}
