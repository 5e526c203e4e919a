/*
 * Inherits NodeFilter unchanged, so it accepts any item the graph has selected.
 */
package app.layout;

class BendFilter extends NodeFilter
{

	BendFilter( Graph graph )
	{
		super( graph );
	}
}
