package e.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes and edges in two lists; a node's index is its position. Nothing is removed.
 */
public class Graph
{

	private final List nodes = new ArrayList();
	private final List edges = new ArrayList();

	public Index createNode()
	{
		Index node = new Index( this, nodes.size() );
		nodes.add( node );
		return node;
	}

	public Edge createEdge( Index source, Index target )
	{
		Edge edge = new Edge( source, target );
		source.outEdges.add( edge );
		target.inEdges.add( edge );
		edges.add( edge );
		return edge;
	}

	public NodeCursor nodes()
	{
		return new NodeCursor( nodes );
	}

	public EdgeCursor edges()
	{
		return new EdgeCursor( edges );
	}

	public int nodeCount()
	{
		return nodes.size();
	}
}
