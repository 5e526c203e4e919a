package e.S.F;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.layout.Graph;
import e.base.Index;
import e.base.NodeCursor;

/**
 * The grouping of a graph: each node has at most one parent, a group node.
 */
public class GraphTreeSystem
{

	// child to parent, in the order the children got their parent
	private final Map parents = new LinkedHashMap();

	public GraphTreeSystem( Graph graph )
	{
		graph.setHierarchy( this );
	}

	public static GraphTreeSystem getInstance( Graph graph )
	{
		return graph.getHierarchy();
	}

	/**
	 * A null parent puts the node back at the top.
	 */
	public void setParentNode( Index node, Index parent )
	{
		parents.remove( node );
		if( parent != null )
			parents.put( node, parent );
	}

	public Index getParentNode( Index node )
	{
		return node == null ? null : (Index)parents.get( node );
	}

	public boolean isGroupNode( Index node )
	{
		return node != null && parents.containsValue( node );
	}

	public NodeCursor getChildren( Index group )
	{
		List children = new ArrayList();
		for( Iterator it = parents.entrySet().iterator(); it.hasNext(); )
		{
			Entry entry = (Entry)it.next();
			if( entry.getValue() == group )
				children.add( entry.getKey() );
		}
		return new NodeCursor( children );
	}

	/**
	 * True when ancestor lies strictly above node.
	 */
	public boolean isAncestor( Index ancestor, Index node )
	{
		for( Index parent = getParentNode( node ); parent != null; parent = getParentNode( parent ) )
		{
			if( parent == ancestor )
				return true;
		}
		return false;
	}
}
