package e.base;

/**
 * A value for each edge.
 */
public interface EdgeModel
{
	Object get( Object item );
}
