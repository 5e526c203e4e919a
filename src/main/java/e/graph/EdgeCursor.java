package e.graph;

import java.util.List;

public class EdgeCursor
{
  private final List edges;
  private int position;


  public EdgeCursor(List edges)
  {
    this.edges = edges;
  }


  /**
   * True while the cursor is still on an edge.
   */
  public boolean hasNext()
  {
    return this.position < this.edges.size();
  }


  public Edge current()
  {
    return (Edge) this.edges.get(this.position);
  }


  public void advance()
  {
    this.position++;
  }
}
