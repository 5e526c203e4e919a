/*
 * A bend with no state; realizers hold bends by identity.
 */
package app.layout;

public class Bend
{
}
