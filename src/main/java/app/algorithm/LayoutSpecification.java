package app.algorithm;

import app.layout.Graph;

/**
 * A layout, implemented by the caller's algorithms.
 */
public interface LayoutSpecification {
  void doLayout(Graph graph);
}
