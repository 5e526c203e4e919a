/*
 * Answers Boolean TRUE for any item the graph has selected, and FALSE otherwise.
 */
package app.layout;

final class EdgeSelectionModel implements e.base.EdgeModel
{

	private final Graph graph;

	EdgeSelectionModel( Graph graph )
	{
		this.graph = graph;
	}

	public Object get( Object item )
	{
		return Boolean.valueOf( graph.isSelected( item ) );
	}
}
