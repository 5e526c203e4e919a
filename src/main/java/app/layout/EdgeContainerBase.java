/*
 * An abstract base that keeps an e.graph Graph as the context for its subclasses.
 */
package app.layout;

import e.graph.Graph;

abstract class EdgeContainerBase
{
  final Graph context;


  EdgeContainerBase(Graph context)
  {
    this.context = context;
  }
}
