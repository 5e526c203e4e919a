/*
 * Abstract EdgeContainerBase subclass holding a LinkList of edges; it starts empty or with one
 * edge, and addEntry appends further edges.
 */
package app.layout;

import e.graph.Edge;
import e.graph.Graph;
import e.graph.LinkList;

abstract class EdgeEntryNode extends EdgeContainerBase
{
  final LinkList entries;


  EdgeEntryNode(Graph context)
  {
    super(context);
    this.entries = new LinkList();
  }


  EdgeEntryNode(Graph context, Edge entry)
  {
    super(context);
    this.entries = new LinkList(entry);
  }


  void addEntry(Edge entry)
  {
    this.entries.add(entry);
  }
}
