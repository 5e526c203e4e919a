package app.layout;

import e.S.F.GraphTreeSystem;

/**
 * Static selection helpers; the private constructor blocks instantiation.
 */
public abstract class SelectionHelper
{

	private SelectionHelper()
	{
	}

	/**
	 * Only the five listed item kinds can report true; any other object, or null, gives false.
	 */
	public static boolean canSelect( Graph graph, Object obj )
	{
		return ( obj instanceof e.base.Index ) && graph.isSelected( (e.base.Index)obj ) || ( obj instanceof e.base.Edge ) && graph.isSelected( (e.base.Edge)obj ) || ( obj instanceof Bend ) && graph.isSelected( (Bend)obj ) || ( obj instanceof NodeLabel ) && graph.isSelected( (NodeLabel)obj ) || ( obj instanceof EdgeLabel ) && graph.isSelected( (EdgeLabel)obj );
	}

	/**
	 * Objects of any other type, and null, are ignored.
	 */
	public static void setItemSelected( Graph graph, Object obj, boolean flag )
	{
		if( obj instanceof e.base.Index )
		{
			graph.setSelected( (e.base.Index)obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof e.base.Edge )
		{
			graph.setSelected( (e.base.Edge)obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof Bend )
		{
			graph.setSelected( (Bend)obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof NodeLabel )
		{
			graph.setSelected( (NodeLabel)obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof EdgeLabel )
			graph.setSelected( (EdgeLabel)obj, flag );
	}

	public static void selectAll( Graph graph )
	{
		for( e.base.NodeCursor nodecursor = graph.nodes(); nodecursor.isValid(); nodecursor.next() )
		{
			selectNode( graph, nodecursor.node() );
			if( GraphNodeView.flowFlag )
				break;
		}

	}

	/**
	 * Besides the node, only the bends of its self-loop edges are selected. Other incident edges
	 * and their bends are left unchanged.
	 */
	public static void selectNode( Graph graph, e.base.Index node )
	{
		graph.setSelected( node, true );
		label0:
		for( e.base.EdgeCursor edgecursor = node.edges(); edgecursor.isValid(); )
		{
			e.base.Edge edge = edgecursor.edge();
			if( edge.isSelfLoop() )
			{
				for( BendCursor nodelist = graph.getRealizer( edge ).bends(); nodelist.isValid(); nodelist.next() )
				{
					graph.setSelected( nodelist.bend(), true );
					if( GraphNodeView.flowFlag )
						break label0;
				}

			}
			edgecursor.next();
			if( GraphNodeView.flowFlag )
				break;
		}

	}

	/**
	 * Mirrors selectNode, clearing the node and its self-loop bends.
	 */
	public static void deselectNode( Graph graph, e.base.Index node )
	{
		graph.setSelected( node, false );
		label0:
		for( e.base.EdgeCursor edgecursor = node.edges(); edgecursor.isValid(); )
		{
			e.base.Edge edge = edgecursor.edge();
			if( edge.isSelfLoop() )
			{
				for( BendCursor nodelist = graph.getRealizer( edge ).bends(); nodelist.isValid(); nodelist.next() )
				{
					graph.setSelected( nodelist.bend(), false );
					if( GraphNodeView.flowFlag )
						break label0;
				}

			}
			edgecursor.next();
			if( GraphNodeView.flowFlag )
				break;
		}

	}

	public static e.base.SelectionModel createNodeSelectionModel( Graph graph )
	{
		return new GraphSelectionModel( createNodeModel( graph ), createEdgeModel( graph ) );
	}

	public static e.base.NodeModel createNodeModel( Graph graph )
	{
		return new NodeSelectionModel( graph );
	}

	public static e.base.EdgeModel createEdgeModel( Graph graph )
	{
		return new EdgeSelectionModel( graph );
	}

	/**
	 * Uses NodeFilter and BendFilter as the predicates. Nodes the node filter accepts start the
	 * walk; descendants and bends it rejects are collected.
	 */
	public static void collectSelection( Graph graph, e.base.IndexList selectionList, e.base.IndexList groupSelectionList, BendList edgeSelectionList )
	{
		collectSelection( graph, new NodeFilter( graph ), new BendFilter( graph ), selectionList, groupSelectionList, edgeSelectionList );
	}

	static void collectSelection( Graph graph, e.util.Filter indexPredicate, e.util.Filter indexPredicate1, e.base.IndexList selectionList, e.base.IndexList groupSelectionList, BendList edgeSelectionList )
	{
		GraphTreeSystem graphtreesystem = GraphTreeSystem.getInstance( graph );
		// Without a grouping structure nothing is collected and the lists stay unchanged.
		if( graphtreesystem == null )
			return;
		// marks nodes already handled, by node index
		boolean aflag[] = new boolean[ graph.nodeCount() ];
		e.base.NodeCursor nodecursor = graph.nodes();
		do
		{
			if( !nodecursor.isValid() )
				break;
			label1:
			for( e.base.Index index = nodecursor.node(); indexPredicate.accept( index ); )
			{
				if( graphtreesystem.isGroupNode( index ) && !aflag[ index.index() ] )
					collectGroupSelection( graphtreesystem, graph, indexPredicate, indexPredicate1, index, index, selectionList, edgeSelectionList, aflag );
				aflag[ index.index() ] = true;
				e.base.Index index1 = graphtreesystem.getParentNode( index );
				do
				{
					if( !graphtreesystem.isGroupNode( index1 ) )
						break;
					index = index1;
					if( GraphNodeView.flowFlag )
						continue label1;
					// Climbing stops at an ancestor from another graph or one already visited.
					// Each ancestor is marked, so a shared chain is walked only once.
					if( index.getGraph() != graph || aflag[ index1.index() ] )
						break;
					if( indexPredicate.accept( index1 ) )
					{
						collectGroupSelection( graphtreesystem, graph, indexPredicate, indexPredicate1, index1, index1, selectionList, edgeSelectionList, aflag );
						if( GraphNodeView.flowFlag )
							groupSelectionList.add( index1 );
					} else
					{
						// Rejected ancestor groups go to groupSelectionList rather than being
						// expanded.
						groupSelectionList.add( index1 );
					}
					aflag[ index1.index() ] = true;
					index1 = graphtreesystem.getParentNode( index1 );
				} while( !GraphNodeView.flowFlag );
				break;
			}

			nodecursor.next();
		} while( !GraphNodeView.flowFlag );
	}

	/**
	 * index is the top group of this walk, and index1 is the group whose children are scanned.
	 * Nested groups recurse with the same top group.
	 */
	private static void collectGroupSelection( GraphTreeSystem graphtreesystem, Graph graph, e.util.Filter indexPredicate, e.util.Filter indexPredicate1, e.base.Index index, e.base.Index index1, e.base.IndexList selectionList, BendList edgeSelectionList, boolean aflag[] )
	{
		e.base.NodeCursor nodecursor = graphtreesystem.getChildren( index1 );
		do
		{
			if( !nodecursor.isValid() )
				break;
			e.base.Index index2 = nodecursor.node();
			// A null selectionList skips node collection. The flags keep a node from being added
			// twice.
			if( selectionList != null && !aflag[ index2.index() ] && !indexPredicate.accept( index2 ) )
			{
				selectionList.add( index2 );
				aflag[ index2.index() ] = true;
			}
			if( graphtreesystem.isGroupNode( index2 ) )
				collectGroupSelection( graphtreesystem, graph, indexPredicate, indexPredicate1, index, index2, selectionList, edgeSelectionList, aflag );
			if( edgeSelectionList != null )
			{
				for( e.base.Edge edge = index2.firstOutEdge(); edge != null; edge = edge.nextOutEdge() )
				{
					EdgeRealizer edgerealizer = graph.getRealizer( edge );
					// Only edges whose target lies under the top group contribute bends, so edges
					// leaving the group are skipped.
					if( edgerealizer.bendCount() > 0 && graphtreesystem.isAncestor( index, edge.target() ) )
					{
						for( BendCursor nodelist = edgerealizer.bends(); nodelist.isValid(); )
						{
							if( !indexPredicate1.accept( nodelist.bend() ) )
								edgeSelectionList.add( nodelist.bend() );
							nodelist.next();
							if( GraphNodeView.flowFlag )
								return;
						}

					}
					if( GraphNodeView.flowFlag )
						break;
				}

			}
			nodecursor.next();
		} while( !GraphNodeView.flowFlag );
	}

	public static boolean allNodesSelected( Graph graph )
	{
		e.base.NodeCursor nodecursor = graph.nodes();
		do
		{
			if( !nodecursor.isValid() )
				break;
			boolean selected = graph.isSelected( nodecursor.node() );
			if( GraphNodeView.flowFlag )
				return selected;
			if( !selected )
				return false;
			nodecursor.next();
		} while( !GraphNodeView.flowFlag );
		return true;
	}

	public static boolean allEdgesSelected( Graph graph )
	{
		e.base.EdgeCursor edgecursor = graph.edges();
		do
		{
			if( !edgecursor.isValid() )
				break;
			boolean selected = graph.isSelected( edgecursor.edge() );
			if( GraphNodeView.flowFlag )
				return selected;
			if( !selected )
				return false;
			edgecursor.next();
		} while( !GraphNodeView.flowFlag );
		return true;
	}
}
