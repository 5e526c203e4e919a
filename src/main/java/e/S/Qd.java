/*
 * An interface with no members; RouterSettings keeps one optional instance as portHandler.
 */
package e.S;

public interface Qd
{
}
