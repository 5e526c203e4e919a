/*
 * An interface with no members; RouterSettings keeps one optional instance as shapeHandler.
 */
package e.S;

public interface K6
{
}
