/*
 * An interface with no members, implemented by DefaultPathCalculator and held as pathCalculator.
 */
package e.S;

public interface nh
{
}
