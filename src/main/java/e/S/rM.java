/*
 * An interface with no members, implemented by DefaultBendHandler and held as bendHandler.
 */
package e.S;

public interface rM
{
}
