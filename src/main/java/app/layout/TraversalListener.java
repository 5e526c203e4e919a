package app.layout;

import e.graph.Edge;
import e.graph.Index;

/**
 * What PathSearch reports, level by level.
 */
interface TraversalListener
{
  void onStart(Index seed);

  void onLevel(int depth);

  void onCandidate(Index node, Edge edge, Index target, int depth);

  /**
   * False ends the walk at once.
   */
  boolean onEdge(Index node, Edge edge, Index target, int depth);

  /**
   * False stops the walk after this level.
   */
  boolean onLevelEnd(int depth);
}
