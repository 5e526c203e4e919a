/*
 * Layout code talks to this graph through its outputs map: settings objects put entries under
 * their class, and layouts read them by key. Views are repainted only by updateViews, which
 * endChange calls when the change depth returns to zero.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import e.S.F.GraphTreeSystem;

/**
 * A graph with a selection, edge realizers, layout outputs, a grouping and views.
 */
public class Graph extends e.base.Graph
{

	// nodes, edges, bends and labels alike
	private final Set selected = new HashSet();
	/**
	 * Filled lazily by getRealizer; keys are edges compared by identity, because e.base.Edge keeps
	 * Object equality.
	 */
	private final Map realizers = new HashMap();
	private final Map outputs = new HashMap();
	private final List views = new ArrayList();
	/**
	 * Only ever set to true; no method clears it.
	 */
	private boolean directed;
	private GraphTreeSystem hierarchy;
	/**
	 * Nesting depth of beginChange calls that have not yet ended.
	 */
	private int changes;

	public boolean isSelected( Object item )
	{
		return selected.contains( item );
	}

	public void setSelected( Object item, boolean flag )
	{
		if( flag )
			selected.add( item );
		else
			selected.remove( item );
	}

	public EdgeRealizer getRealizer( e.base.Edge edge )
	{
		EdgeRealizer realizer = (EdgeRealizer)realizers.get( edge );
		if( realizer == null )
		{
			realizer = new EdgeRealizer();
			realizers.put( edge, realizer );
		}
		return realizer;
	}

	public Object getOutput( Object key )
	{
		return outputs.get( key );
	}

	public void setOutput( Object key, Object value )
	{
		outputs.put( key, value );
	}

	public void removeOutput( Object key )
	{
		outputs.remove( key );
	}

	public void setDirected()
	{
		directed = true;
	}

	public boolean isDirected()
	{
		return directed;
	}

	/**
	 * Null until a GraphTreeSystem is built on this graph.
	 */
	public GraphTreeSystem getHierarchy()
	{
		return hierarchy;
	}

	public void setHierarchy( GraphTreeSystem hierarchy )
	{
		this.hierarchy = hierarchy;
	}

	public void beginChange()
	{
		changes++;
	}

	/**
	 * When the outermost change ends, the views are updated.
	 */
	public void endChange()
	{
		// The decrement comes first: begin, begin, end leaves 1 and no repaint; the next end
		// reaches 0 and repaints.
		if( --changes == 0 )
			updateViews();
	}

	public void addView( GraphComponent view )
	{
		views.add( view );
	}

	public void updateViews()
	{
		for( Iterator it = views.iterator(); it.hasNext(); )
			( (GraphComponent)it.next() ).repaint();
	}
}
