/*
 * Runs a level-by-level breadth-first walk over a GraphTree from a set of seed nodes and reports
 * each step to a TraversalListener. On each level, every frontier node gathers edges from its own
 * outgoing and/or incoming lists, and also from those of each ancestor reached through getParent,
 * depending on the mode. Newly reached ends form the next frontier. One visited set spans the
 * whole run, so a node enters a frontier at most once. The listener can abort mid-level by
 * returning false from onEdge, or stop after a level by returning false from onLevelEnd.
 */
package app.layout;

import e.S.tree.GraphTree;
import e.graph.Edge;
import e.graph.EdgeCursor;
import e.graph.Index;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class PathSearch
{
  private final GraphTree graph;
  private final int limit;
  /**
   * When false, the set that hasVisitedAncestor checks stays empty, so that method always answers
   * false.
   */
  private final boolean bidirectional;
  /**
   * Bit mask built from FORWARD_FLAG and BACKWARD_FLAG; traverse tests each bit separately, so
   * both blocks can run for the same node.
   */
  private final int mode;

  private static final int FORWARD_FLAG = 1 << 0;
  private static final int BACKWARD_FLAG = 1 << 1;
  private static final int BOTH_FLAG = FORWARD_FLAG | BACKWARD_FLAG;


  PathSearch(GraphTree context, byte mode, int limit, boolean bidirectional)
  {
    this.graph = context;
    this.limit = limit;
    this.bidirectional = bidirectional;
    this.mode = toMode(mode);
  }


  /**
   * Mode byte 1 selects forward only and 2 selects backward only; any other value, including 0,
   * selects both directions.
   */
  private static int toMode(byte mode)
  {
    switch(mode)
    {
      case 1:
        return FORWARD_FLAG;

      case 2:
        return BACKWARD_FLAG;

      default:
        return BOTH_FLAG;
    }
  }


  void traverse(Collection seeds, TraversalListener listener)
  {
    // Holds the seeds, but only in bidirectional mode; hasVisitedAncestor adds to it the ancestors
    // it passes on the way to a seed.
    Set initial = new HashSet();
    Set visited = new HashSet();
    List frontier = new ArrayList();

    Iterator seedIter = seeds.iterator();

    while(seedIter.hasNext())
    {
      Index seed = (Index) seedIter.next();

      // Duplicate seeds are reported to onStart and put on the first frontier only once.
      if(visited.add(seed))
      {
        listener.onStart(seed);
        frontier.add(seed);

        if(this.bidirectional)
        {
          initial.add(seed);
        }
      }
    }


    int depth = 0;

    // A limit below 1 means no depth bound. For example, limit 2 runs levels 1 and 2 and then
    // stops, because depth 2 is not below 2.
    while(!frontier.isEmpty() && (this.limit < 1 || depth < this.limit))
    {
      depth++;
      listener.onLevel(depth);

      List nextFrontier = new ArrayList();
      Iterator it = frontier.iterator();

      while(it.hasNext())
      {
        Index node = (Index) it.next();

        if((this.mode & FORWARD_FLAG) == FORWARD_FLAG)
        {
          // the node and all its ancestors contribute their outgoing edges
          Index other = node;

          while(other != null)
          {
            EdgeCursor exitCursor = other.outEdges();

            while(exitCursor.hasNext())
            {
              Index target;

              Edge edge = exitCursor.current();

              // A directed out edge counts only if its target is the current node or lies under a
              // recorded seed; its source then becomes the reached end.
              if(this.graph.isDirected(edge))
              {
                target = this.graph.getTarget(edge);

                // Without bidirectional mode, initial is empty, so this test reduces to target ==
                // node.
                if(target == node || this.hasVisitedAncestor(initial, target))
                {
                  target = this.graph.getSource(edge);
                  listener.onCandidate(node, edge, target, depth);

                  // The end is marked visited even when the next check skips it, so onEdge is
                  // never called for it afterwards.
                  if(visited.add(target))
                  {
                    if(!this.hasVisitedAncestor(initial, target))
                    {
                      // A false reply ends traverse at once, and onLevelEnd is not called for this
                      // level.
                      if(!listener.onEdge(node, edge, target, depth))
                      {
                        return;
                      }
                      nextFrontier.add(target);
                    }
                  }
                }
              }
              else if(node == other)
              {
                // Edges the graph does not report as directed are used only from the node's own
                // list, never from an ancestor's, and take the edge's own target.
                target = edge.getTarget();

                // onCandidate fires before the visited check, so it is also called for ends that
                // were reached earlier.
                listener.onCandidate(node, edge, target, depth);
                if(visited.add(target))
                {
                  if(!listener.onEdge(node, edge, target, depth))
                  {
                    return;
                  }
                  nextFrontier.add(target);
                }
              }

              exitCursor.advance();
            }

            // A null parent ends the walk up the ancestors.
            other = this.graph.getParent(other);
          }
        }


        if((this.mode & BACKWARD_FLAG) == BACKWARD_FLAG)
        {
          // the node and all its ancestors contribute their incoming edges
          Index other = node;

          while(other != null)
          {
            EdgeCursor enterCursor = other.inEdges();

            while(enterCursor.hasNext())
            {
              Index targetB;

              Edge enterEdge = enterCursor.current();

              // This mirrors the forward block with the ends swapped: the source must be the node
              // or lie under a seed, and the target becomes the reached end.
              if(this.graph.isDirected(enterEdge))
              {
                targetB = this.graph.getSource(enterEdge);

                if(targetB == node || this.hasVisitedAncestor(initial, targetB))
                {
                  targetB = this.graph.getTarget(enterEdge);
                  listener.onCandidate(node, enterEdge, targetB, depth);

                  if(visited.add(targetB))
                  {
                    if(!this.hasVisitedAncestor(initial, targetB))
                    {
                      if(!listener.onEdge(node, enterEdge, targetB, depth))
                      {
                        return;
                      }
                      nextFrontier.add(targetB);
                    }
                  }
                }
              }
              else if(node == other)
              {
                // As in the forward block, only the node's own non-directed incoming edges count,
                // and they reach their source.
                targetB = enterEdge.getSource();

                listener.onCandidate(node, enterEdge, targetB, depth);
                if(visited.add(targetB))
                {
                  if(!listener.onEdge(node, enterEdge, targetB, depth))
                  {
                    return;
                  }
                  nextFrontier.add(targetB);
                }
              }

              enterCursor.advance();
            }

            other = this.graph.getParent(other);
          }
        }
      }

      // The frontier is swapped before onLevelEnd; a false reply from onLevelEnd then stops the
      // walk before the next level starts.
      frontier = nextFrontier;

      if(!listener.onLevelEnd(depth))
      {
        break;
      }
    }
  }


  // Checks whether an ancestor of the node is in the set; if so, the
  // ancestors passed on the way up are added to the set as well.
  private boolean hasVisitedAncestor(Set visitedNodes, Index node)
  {
    // In non-bidirectional mode the set is empty, so this returns false without walking any
    // parents.
    if(visitedNodes.isEmpty())
    {
      return false;
    }

    List ancestors = new ArrayList();
    // The walk starts at the parent, so the node itself being in the set does not count.
    Index ancestor = this.graph.getParent(node);

    while(ancestor != null)
    {
      if(visitedNodes.contains(ancestor))
      {
        // For example, with parents p1, p2 and p3 above the node and only p3 in the set, p1 and p2
        // are added, so later queries from below stop at p1.
        visitedNodes.addAll(ancestors);
        return true;
      }

      ancestors.add(ancestor);

      ancestor = this.graph.getParent(ancestor);
    }

    // The parent chain ended without a match, and in that case the set is left unchanged.
    return false;
  }
}
