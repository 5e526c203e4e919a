/*
 * Holds two package-wide static flags, both false until some code sets them.
 */
package app.layout;

final class GraphNodeView
{
	static boolean debug;
	static boolean flowFlag;
}
