package app.algorithm;

/**
 * A layout that wraps another, its core.
 */
public interface LayoutStage extends LayoutAlgorithm {
  void setCoreLayouter(LayoutAlgorithm core);
}
