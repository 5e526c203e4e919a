/*
 * A layout that also hands out its configuration as an untyped object.
 */
package app.algorithm;

public interface TreeLayouter extends LayoutAlgorithm {
  Object getConfiguration();
}
