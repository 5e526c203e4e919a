/*
 * Joins NodeModel and EdgeModel into one type without members.
 */
package e.base;

public interface SelectionModel extends NodeModel, EdgeModel
{
}
