/*
 * An untyped list, optionally started with a single edge.
 */
package e.graph;

import java.util.ArrayList;

public class LinkList extends ArrayList
{
  public LinkList()
  {
  }


  public LinkList(Edge first)
  {
    add(first);
  }
}
