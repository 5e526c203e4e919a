/*
 * A directed edge compared by identity, which can step along its source's list of out-edges.
 */
package e.base;

public class Edge
{

	private final Index source;
	private final Index target;

	Edge( Index source, Index target )
	{
		this.source = source;
		this.target = target;
	}

	public Index source()
	{
		return source;
	}

	public Index target()
	{
		return target;
	}

	public boolean isSelfLoop()
	{
		return source == target;
	}

	/**
	 * The next out-edge of its source, null after the last.
	 */
	public Edge nextOutEdge()
	{
		// A linear search of the source's out-edges; for example, the last of three out-edges
		// gives next 3, so the result is null.
		int next = source.outEdges.indexOf( this ) + 1;
		return next < source.outEdges.size() ? (Edge)source.outEdges.get( next ) : null;
	}
}
