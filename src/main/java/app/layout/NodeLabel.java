/*
 * A node label with no state, held only by its identity.
 */
package app.layout;

public class NodeLabel
{
}
