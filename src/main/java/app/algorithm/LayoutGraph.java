package app.algorithm;

import e.base.Index;
import e.base.NodeCursor;

/**
 * A graph that takes the incremental pass of a threaded layout.
 */
public interface LayoutGraph {
  Object getOutput(Object key);
  NodeCursor nodes();
  void placeNode(Index node, Object incoming, Object outgoing);
}
