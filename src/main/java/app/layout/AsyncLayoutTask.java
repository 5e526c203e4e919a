package app.layout;

import app.algorithm.LayoutAlgorithm;

/**
 * Shows the result through the layouter's animator before the views are updated.
 */
final class AsyncLayoutTask extends LayoutTask {

  AsyncLayoutTask(Layouter layouter, GraphComponent gc, Graph graph, LayoutAlgorithm algorithm,
    boolean applyToViewport, LayoutErrorHandler errorHandler, Runnable afterCompletion)
  {
    super(layouter, gc, graph, algorithm, applyToViewport, errorHandler, afterCompletion);
  }

  void showResult() {
    layouter.createAnimator(gc, graph, algorithm).play(layouter.createTimer());
    graph.updateViews();
  }
}
