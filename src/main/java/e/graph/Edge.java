/*
 * A link fixed at construction to a source and target; Graph.createEdge registers it with both
 * nodes.
 */
package e.graph;

public class Edge
{
  private final Index source;
  private final Index target;


  Edge(Index source, Index target)
  {
    this.source = source;
    this.target = target;
  }


  public Index getSource()
  {
    return this.source;
  }


  public Index getTarget()
  {
    return this.target;
  }
}
