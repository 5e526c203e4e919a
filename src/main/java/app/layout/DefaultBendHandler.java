/*
 * An implementation of rM with no members, since rM declares none.
 */
package app.layout;

final class DefaultBendHandler implements e.S.rM
{
}
