package app.layout;

/**
 * Nodes are answered by the node model, anything else by the edge model.
 */
final class GraphSelectionModel implements e.base.SelectionModel
{

	private final e.base.NodeModel nodeModel;
	private final e.base.EdgeModel edgeModel;

	GraphSelectionModel( e.base.NodeModel nodeModel, e.base.EdgeModel edgeModel )
	{
		this.nodeModel = nodeModel;
		this.edgeModel = edgeModel;
	}

	public Object get( Object item )
	{
		return item instanceof e.base.Index ? nodeModel.get( item ) : edgeModel.get( item );
	}
}
