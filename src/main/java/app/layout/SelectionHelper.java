/*
 * Static helpers over a Graph's selection: testing and setting selection for nodes (e.base.Index),
 * edges, bends and labels, selecting or deselecting a node together with the bends of its
 * self-loops, building selection models, and checking whether everything is selected.
 * collectSelection walks the group hierarchy from GraphTreeSystem and shares a handled array with
 * collectGroupSelection to skip nodes already dealt with. Loops also consult
 * GraphNodeView.flowFlag to stop early.
 */
package app.layout;

import e.S.F.GraphTreeSystem;

public abstract class SelectionHelper
{

	private SelectionHelper()
	{
	}

	/**
	 * Reports current selection: true only for a node, edge, bend, node label or edge label that
	 * graph marks selected; any other object, null included, gives false.
	 */
	public static boolean canSelect( Graph graph, Object obj )
	{
		return ( obj instanceof e.base.Index ) && graph.isSelected( obj ) || ( obj instanceof e.base.Edge ) && graph.isSelected( obj ) || ( obj instanceof Bend ) && graph.isSelected( obj ) || ( obj instanceof NodeLabel ) && graph.isSelected( obj ) || ( obj instanceof EdgeLabel ) && graph.isSelected( obj );
	}

	/**
	 * Objects of any other type are ignored without error.
	 */
	public static void setItemSelected( Graph graph, Object obj, boolean flag )
	{
		if( obj instanceof e.base.Index )
		{
			graph.setSelected( obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof e.base.Edge )
		{
			graph.setSelected( obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof Bend )
		{
			graph.setSelected( obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof NodeLabel )
		{
			graph.setSelected( obj, flag );
			if( !GraphNodeView.flowFlag )
				return;
		}
		if( obj instanceof EdgeLabel )
			graph.setSelected( obj, flag );
	}

	/**
	 * Only nodes and the bends of their self-loops get selected; other edges and labels keep their
	 * state.
	 */
	public static void selectAll( Graph graph )
	{
		for( e.base.NodeCursor nodecursor = graph.nodes(); nodecursor.isValid(); nodecursor.next() )
		{
			selectNode( graph, nodecursor.node() );
			if( GraphNodeView.flowFlag )
				break;
		}

	}

	public static void selectNode( Graph graph, e.base.Index node )
	{
		graph.setSelected( node, true );
		label0:
		for( e.base.EdgeCursor edgecursor = node.edges(); edgecursor.isValid(); )
		{
			e.base.Edge edge = edgecursor.edge();
			// Bends are selected only for self-loops; edges to other nodes and their bends keep
			// their state.
			if( edge.isSelfLoop() )
			{
				for( BendCursor bendcursor = graph.getRealizer( edge ).bends(); bendcursor.isValid(); bendcursor.next() )
				{
					graph.setSelected( bendcursor.bend(), true );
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
	 * Mirror of selectNode, clearing the node and its self-loop bends.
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
				for( BendCursor bendcursor = graph.getRealizer( edge ).bends(); bendcursor.isValid(); bendcursor.next() )
				{
					graph.setSelected( bendcursor.bend(), false );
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
	 * Each call builds new node and edge models over graph and joins them in a
	 * GraphSelectionModel.
	 */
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

	public static void collectSelection( Graph graph, e.base.IndexList selectionList, e.base.IndexList groupSelectionList, BendList edgeSelectionList )
	{
		collectSelection( graph, new NodeFilter( graph ), new BendFilter( graph ), selectionList, groupSelectionList, edgeSelectionList );
	}

	/**
	 * For nodes nodeFilter accepts, gathers rejected descendants of accepted groups into
	 * selectionList, bends bendFilter rejects on edges inside them into edgeSelectionList, and
	 * rejected ancestor groups into groupSelectionList. Example: accepted node a inside accepted
	 * group G, which holds rejected b and sits in rejected group H: visiting a walks up to G,
	 * adding b, then to H, adding H to groupSelectionList.
	 */
	static void collectSelection( Graph graph, e.util.Filter nodeFilter, e.util.Filter bendFilter, e.base.IndexList selectionList, e.base.IndexList groupSelectionList, BendList edgeSelectionList )
	{
		GraphTreeSystem graphtreesystem = GraphTreeSystem.getInstance( graph );
		// Without a group hierarchy there is nothing to walk, and all three lists are left
		// untouched.
		if( graphtreesystem == null )
			return;
		// marks nodes already handled, by node index
		boolean handled[] = new boolean[ graph.nodeCount() ];
		e.base.NodeCursor nodecursor = graph.nodes();
		do
		{
			if( !nodecursor.isValid() )
				break;
			// Acts as an if on nodeFilter.accept: the break after the parent walk leaves it after
			// one pass.
			label1:
			for( e.base.Index node = nodecursor.node(); nodeFilter.accept( node ); )
			{
				if( graphtreesystem.isGroupNode( node ) && !handled[ node.index() ] )
					collectGroupSelection( graphtreesystem, graph, nodeFilter, bendFilter, node, node, selectionList, edgeSelectionList, handled );
				handled[ node.index() ] = true;
				e.base.Index parent = graphtreesystem.getParentNode( node );
				do
				{
					if( !graphtreesystem.isGroupNode( parent ) )
						break;
					node = parent;
					if( GraphNodeView.flowFlag )
						continue label1;
					// Stops at a parent from another graph, whose index need not fit handled, or
					// at one already handled.
					if( node.getGraph() != graph || handled[ parent.index() ] )
						break;
					// An accepted parent group has its contents gathered; a rejected one is
					// recorded as a group.
					if( nodeFilter.accept( parent ) )
					{
						collectGroupSelection( graphtreesystem, graph, nodeFilter, bendFilter, parent, parent, selectionList, edgeSelectionList, handled );
						if( GraphNodeView.flowFlag )
							groupSelectionList.add( parent );
					} else
					{
						groupSelectionList.add( parent );
					}
					handled[ parent.index() ] = true;
					parent = graphtreesystem.getParentNode( parent );
				} while( !GraphNodeView.flowFlag );
				break;
			}

			nodecursor.next();
		} while( !GraphNodeView.flowFlag );
	}

	/**
	 * topGroup is the top group of this walk, and group is the group whose children are scanned.
	 * Nested groups recurse with the same top group.
	 */
	private static void collectGroupSelection( GraphTreeSystem graphtreesystem, Graph graph, e.util.Filter nodeFilter, e.util.Filter bendFilter, e.base.Index topGroup, e.base.Index group, e.base.IndexList selectionList, BendList edgeSelectionList, boolean handled[] )
	{
		e.base.NodeCursor nodecursor = graphtreesystem.getChildren( group );
		do
		{
			if( !nodecursor.isValid() )
				break;
			e.base.Index child = nodecursor.node();
			// A null selectionList skips node gathering; rejected children are marked handled so
			// no later walk adds them again.
			if( selectionList != null && !handled[ child.index() ] && !nodeFilter.accept( child ) )
			{
				selectionList.add( child );
				handled[ child.index() ] = true;
			}
			if( graphtreesystem.isGroupNode( child ) )
				collectGroupSelection( graphtreesystem, graph, nodeFilter, bendFilter, topGroup, child, selectionList, edgeSelectionList, handled );
			if( edgeSelectionList != null )
			{
				for( e.base.Edge edge = child.firstOutEdge(); edge != null; edge = edge.nextOutEdge() )
				{
					EdgeRealizer edgerealizer = graph.getRealizer( edge );
					// bendCount() > 0 skips edges without bends; only edges for which
					// isAncestor(topGroup, edge.target()) holds contribute, and of their bends
					// only those bendFilter rejects.
					if( edgerealizer.bendCount() > 0 && graphtreesystem.isAncestor( topGroup, edge.target() ) )
					{
						for( BendCursor bendcursor = edgerealizer.bends(); bendcursor.isValid(); )
						{
							if( !bendFilter.accept( bendcursor.bend() ) )
								edgeSelectionList.add( bendcursor.bend() );
							bendcursor.next();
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

	/**
	 * An empty graph yields true, since the loop never meets an unselected node.
	 */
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

	/**
	 * Same check for edges; a graph with no edges yields true.
	 */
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
