/*
 * Answers Boolean TRUE for any item the graph has selected, and FALSE otherwise.
 */
package app.layout;

final class NodeSelectionModel implements e.base.NodeModel
{

	private final Graph graph;

	NodeSelectionModel( Graph graph )
	{
		this.graph = graph;
	}

	public Object get( Object item )
	{
		return Boolean.valueOf( graph.isSelected( item ) );
	}
}
