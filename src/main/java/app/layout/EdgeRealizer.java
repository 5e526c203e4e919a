package app.layout;

/**
 * How an edge is drawn: its bends.
 */
public class EdgeRealizer
{

	final BendList bendList = new BendList();

	public BendCursor bends()
	{
		return new BendCursor( bendList );
	}

	public int bendCount()
	{
		return bendList.size();
	}

	public Bend addBend()
	{
		Bend bend = new Bend();
		bendList.add( bend );
		return bend;
	}
}
