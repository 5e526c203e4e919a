package app.layout;

import app.model.GraphListener;
import e.base.EdgeCursor;
import e.base.NodeModel;

/**
 * For each node, the count of its edges that enter it (incoming) or leave it; a self-loop counts
 * in both.
 */
final class NodeLayoutListener implements GraphListener, NodeModel {

  private final Graph graph;
  private final boolean incoming;

  NodeLayoutListener(Graph graph, boolean incoming) {
    this.graph = graph;
    this.incoming = incoming;
  }

  public Object get(Object node) {
    int count = 0;
    for (EdgeCursor ec = graph.edges(); ec.isValid(); ec.next()) {
      if ((incoming ? ec.edge().target() : ec.edge().source()) == node) {
        count++;
      }
    }
    return Integer.valueOf(count);
  }
}
