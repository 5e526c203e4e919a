/*
 * Decides through accept whether a given item passes.
 */
package e.util;

public interface Filter
{
	boolean accept( Object item );
}
