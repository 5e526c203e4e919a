package e.S.tree;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import e.graph.Edge;
import e.graph.Graph;
import e.graph.Index;

/**
 * A graph whose nodes may have a parent, and whose edges are undirected until set directed.
 */
public class GraphTree extends Graph
{
  private final Map parents = new HashMap();
  private final Set directed = new HashSet();


  public void setParent(Index node, Index parent)
  {
    this.parents.put(node, parent);
  }


  /**
   * Null at the top.
   */
  public Index getParent(Index node)
  {
    return (Index) this.parents.get(node);
  }


  public void setDirected(Edge edge, boolean flag)
  {
    if(flag)
    {
      this.directed.add(edge);
    }
    else
    {
      this.directed.remove(edge);
    }
  }


  public boolean isDirected(Edge edge)
  {
    return this.directed.contains(edge);
  }


  public Index getSource(Edge edge)
  {
    return edge.getSource();
  }


  public Index getTarget(Edge edge)
  {
    return edge.getTarget();
  }
}
