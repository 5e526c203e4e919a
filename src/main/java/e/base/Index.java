/*
 * A graph node holding its owning graph, its position, and the out- and in-edge lists that
 * Graph.createEdge fills when an edge is made.
 */
package e.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a Graph.
 */
public class Index
{

	private final Graph graph;
	private final int index;
	final List outEdges = new ArrayList();
	final List inEdges = new ArrayList();

	Index( Graph graph, int index )
	{
		this.graph = graph;
		this.index = index;
	}

	public int index()
	{
		return index;
	}

	public Graph getGraph()
	{
		return graph;
	}

	/**
	 * Its out-edges, then its in-edges.
	 */
	public EdgeCursor edges()
	{
		// The copy keeps edges added later out of this cursor.
		List all = new ArrayList( outEdges );
		all.addAll( inEdges );
		return new EdgeCursor( all );
	}

	public Edge firstOutEdge()
	{
		// Null when the node has no out-edges.
		return outEdges.isEmpty() ? null : (Edge)outEdges.get( 0 );
	}
}
