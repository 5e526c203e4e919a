package e.graph;

public class Graph
{
  public Index createNode()
  {
    return new Index();
  }


  /**
   * Adds the edge to the source's out-list and the target's in-list.
   */
  public Edge createEdge(Index source, Index target)
  {
    Edge edge = new Edge(source, target);
    source.outEdges.add(edge);
    target.inEdges.add(edge);
    return edge;
  }
}
