package app.layout;

import java.awt.Cursor;

import javax.swing.JComponent;

/**
 * A view of a graph. It paints nothing of its own: this part of the library holds no coordinates.
 */
public class GraphComponent extends JComponent
{

	private final Graph graph;
	private boolean inputSuppressed;
	private double rotation;

	public GraphComponent( Graph graph )
	{
		this.graph = graph;
		graph.addView( this );
	}

	public Graph getGraph()
	{
		return graph;
	}

	public boolean isInputSuppressed()
	{
		return inputSuppressed;
	}

	public void setInputSuppressed( boolean inputSuppressed )
	{
		this.inputSuppressed = inputSuppressed;
	}

	public Cursor getViewCursor()
	{
		return getCursor();
	}

	public void setViewCursor( Cursor cursor )
	{
		setCursor( cursor );
	}

	public double getRotation()
	{
		return rotation;
	}

	public void setRotation( double rotation )
	{
		this.rotation = rotation;
	}

	public boolean hasRotation()
	{
		return rotation != 0;
	}
}
