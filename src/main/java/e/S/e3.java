/*
 * An interface with no members; RouterSettings keeps one optional instance as spanHandler.
 */
package e.S;

public interface e3
{
}
