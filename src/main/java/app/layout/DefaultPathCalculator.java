/*
 * An implementation of nh with no members, since nh declares none.
 */
package app.layout;

final class DefaultPathCalculator implements e.S.nh
{
}
