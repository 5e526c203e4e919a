/*
 * Abstract EdgeContainerBase subclass holding an IndexList that starts empty, with one Index, or
 * as a given list; addEdge appends to it.
 */
package app.layout;

import e.graph.Graph;
import e.graph.Index;
import e.graph.IndexList;

abstract class EdgeListNode extends EdgeContainerBase
{
  final IndexList edges;


  EdgeListNode(Graph context)
  {
    super(context);
    this.edges = new IndexList();
  }


  EdgeListNode(Graph context, Index edge)
  {
    super(context);
    this.edges = new IndexList(edge);
  }


  EdgeListNode(Graph context, IndexList edges)
  {
    super(context);
    // Stores the caller's list itself rather than a copy, so both sides share it.
    this.edges = edges;
  }


  void addEdge(Index edge)
  {
    this.edges.add(edge);
  }
}
