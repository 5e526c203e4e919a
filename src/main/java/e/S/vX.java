/*
 * An interface with no members; RouterSettings keeps one optional instance as gridHandler.
 */
package e.S;

public interface vX
{
}
