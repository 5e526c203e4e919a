package app.algorithm;

import e.base.Index;
import e.base.NodeCursor;
import e.base.NodeModel;

public class IncrementalLayoutHelper {

  /**
   * Places each node with its values of the INCOMING and OUTGOING outputs.
   */
  public void doLayout(LayoutGraph graph) {
    NodeModel incoming = (NodeModel)graph.getOutput(LayoutKey.INCOMING);
    NodeModel outgoing = (NodeModel)graph.getOutput(LayoutKey.OUTGOING);
    for (NodeCursor nc = graph.nodes(); nc.isValid(); nc.next()) {
      Index node = nc.node();
      graph.placeNode(node, incoming.get(node), outgoing.get(node));
    }
  }
}
