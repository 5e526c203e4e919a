package e.base;

/**
 * A value for each node.
 */
public interface NodeModel
{
	Object get( Object item );
}
