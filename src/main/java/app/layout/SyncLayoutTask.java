/*
 * Shows a finished layout by repainting the graph's views at once, with no animation.
 */
package app.layout;

import app.algorithm.LayoutAlgorithm;

final class SyncLayoutTask extends LayoutTask {

  SyncLayoutTask(Layouter layouter, GraphComponent gc, Graph graph, LayoutAlgorithm algorithm,
    boolean applyToViewport, LayoutErrorHandler errorHandler, Runnable afterCompletion)
  {
    super(layouter, gc, graph, algorithm, applyToViewport, errorHandler, afterCompletion);
  }

  /**
   * Reached only after the layout has succeeded; the async task animates before making the same
   * repaint.
   */
  void showResult() {
    graph.updateViews();
  }
}
