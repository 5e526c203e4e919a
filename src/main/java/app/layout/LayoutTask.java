/*
 * Runs one layout in a fixed order: capture input and graph state, lay out, run the incremental
 * pass when the layouter is threaded, and show the result. Then, on success or failure, it
 * restores state, marks the result done and runs the completion callback. Subclasses choose only
 * how the result is shown.
 */
package app.layout;

import java.util.HashMap;
import java.util.Map;

import app.algorithm.LayoutAlgorithm;
import app.algorithm.LayoutGraph;

/**
 * One run of a layout, with the state that Layouter stores before and restores after it.
 */
abstract class LayoutTask implements Runnable {

  final Layouter layouter;
  final GraphComponent gc;
  final Graph graph;
  final LayoutAlgorithm algorithm;
  private final boolean applyToViewport;
  private final LayoutErrorHandler errorHandler;
  private final Runnable afterCompletion;
  private final LayoutResult result = new LayoutResult();

  LayoutTask(Layouter layouter, GraphComponent gc, Graph graph, LayoutAlgorithm algorithm,
    boolean applyToViewport, LayoutErrorHandler errorHandler, Runnable afterCompletion)
  {
    this.layouter = layouter;
    this.gc = gc;
    this.graph = graph;
    this.algorithm = algorithm;
    this.applyToViewport = applyToViewport;
    this.errorHandler = errorHandler;
    this.afterCompletion = afterCompletion;
  }

  LayoutResult getResult() {
    return result;
  }

  public void run() {
    // This may be null, and the finally block then skips restoreInput.
    Map inputState = layouter.captureState(gc);
    // One map carries the stored state to createLayoutHelper and then back to restoreState.
    Map map = new HashMap();
    layouter.storeState(gc, graph, algorithm, map);
    Throwable error = null;
    try {
      layouter.prepareLayouter(applyToViewport ? gc : null, algorithm).doLayout(graph);
      if (layouter.isThreaded()) {
        layouter.runLayout((LayoutGraph) graph, layouter.createLayoutHelper(graph, map));
      }
      showResult();
    }
    catch (RuntimeException e) {
      error = e;
      if (errorHandler == null) {
        // With no handler the error propagates, but only after the finally block has restored
        // state.
        throw e;
      }
      errorHandler.handle(e);
    }
    finally {
      layouter.restoreState(graph, map);
      if (inputState != null) {
        layouter.restoreInput(gc, inputState);
      }
      // Finished before afterCompletion runs, so the callback sees isDone true and any recorded
      // error.
      result.finish(error);
      if (afterCompletion != null) {
        afterCompletion.run();
      }
    }
  }

  abstract void showResult();
}
