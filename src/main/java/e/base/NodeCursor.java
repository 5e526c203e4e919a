/*
 * Walks a list by position with isValid, node and next; it holds the given list, not a copy.
 */
package e.base;

import java.util.List;

public class NodeCursor
{

	private final List items;
	private int position;

	public NodeCursor( List items )
	{
		this.items = items;
	}

	public boolean isValid()
	{
		return position < items.size();
	}

	public void next()
	{
		position++;
	}

	public Index node()
	{
		return (Index)items.get( position );
	}
}
