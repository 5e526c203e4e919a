/*
 * A node whose edge lists Graph.createEdge fills; each cursor reads the live list rather than a
 * copy.
 */
package e.graph;

import java.util.ArrayList;
import java.util.List;

public class Index
{
  final List outEdges = new ArrayList();
  final List inEdges = new ArrayList();


  Index()
  {
  }


  public EdgeCursor outEdges()
  {
    return new EdgeCursor(this.outEdges);
  }


  public EdgeCursor inEdges()
  {
    return new EdgeCursor(this.inEdges);
  }
}
