/*
 * A layout built from a core layouter, which can be switched off, and a viewport stage.
 */
package app.algorithm;

public interface LayoutPipeline extends LayoutAlgorithm {
  LayoutAlgorithm getCoreLayouter();
  boolean isCoreLayouterEnabled();
  LayoutStage getViewportStage();
}
