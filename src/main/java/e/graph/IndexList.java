/*
 * An untyped list, optionally started with a single node.
 */
package e.graph;

import java.util.ArrayList;

public class IndexList extends ArrayList
{
  public IndexList()
  {
  }


  public IndexList(Index first)
  {
    add(first);
  }
}
