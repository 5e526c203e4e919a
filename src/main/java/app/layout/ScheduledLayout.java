package app.layout;

import app.algorithm.LayoutSpecification;

/**
 * A layout run later: it lays the graph out, then updates the views.
 */
final class ScheduledLayout implements Runnable {

  private final Graph graph;
  private final LayoutSpecification layouter;

  ScheduledLayout(Graph graph, LayoutSpecification layouter) {
    this.graph = graph;
    this.layouter = layouter;
  }

  public void run() {
    layouter.doLayout(graph);
    graph.updateViews();
  }
}
