package app.layout.selection;

import java.util.ArrayList;
import java.util.List;

import app.layout.Graph;
import e.base.NodeCursor;

/**
 * The node selection of a graph, saved before a layout and restored after it.
 */
public class TreeSelectionState {

  private final Graph graph;
  private final List selected = new ArrayList();

  public TreeSelectionState(Graph graph) {
    this.graph = graph;
  }

  public void save() {
    selected.clear();
    for (NodeCursor nc = graph.nodes(); nc.isValid(); nc.next()) {
      if (graph.isSelected(nc.node())) {
        selected.add(nc.node());
      }
    }
  }

  /**
   * Selects exactly the saved nodes again.
   */
  public void restore() {
    for (NodeCursor nc = graph.nodes(); nc.isValid(); nc.next()) {
      graph.setSelected(nc.node(), selected.contains(nc.node()));
    }
  }
}
