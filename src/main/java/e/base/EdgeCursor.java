/*
 * Steps by position through a live list of edges, so changes to the list show while it is walked.
 */
package e.base;

import java.util.List;

public class EdgeCursor
{

	private final List items;
	private int position;

	public EdgeCursor( List items )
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

	public Edge edge()
	{
		return (Edge)items.get( position );
	}
}
