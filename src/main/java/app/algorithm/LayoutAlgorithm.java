package app.algorithm;

public interface LayoutAlgorithm extends LayoutSpecification {
  // output keys of the selection that a layout reads
  Object NODE_SELECTION = "NODE_SELECTION";
  Object EDGE_SELECTION = "EDGE_SELECTION";
}
