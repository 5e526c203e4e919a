/*
 * An interface with no members; RouterSettings keeps one optional instance as decorHandler.
 */
package e.S;

public interface QY
{
}
