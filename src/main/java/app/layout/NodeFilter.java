package app.layout;

/**
 * Accepts what the graph has selected.
 */
class NodeFilter implements e.util.Filter
{

	private final Graph graph;

	NodeFilter( Graph graph )
	{
		this.graph = graph;
	}

	public boolean accept( Object item )
	{
		return graph.isSelected( item );
	}
}
