/*
 * An interface with no members; RouterSettings keeps one optional instance as obstacleHandler.
 */
package e.S;

public interface r5
{
}
