/*
 * Walks a bend list by position over the live list, not over a copy; check isValid before calling
 * bend().
 */
package app.layout;

import java.util.List;

public class BendCursor
{

	private final List bends;
	private int position;

	public BendCursor( List bends )
	{
		this.bends = bends;
	}

	public boolean isValid()
	{
		return position < bends.size();
	}

	public void next()
	{
		position++;
	}

	public Bend bend()
	{
		return (Bend)bends.get( position );
	}
}
