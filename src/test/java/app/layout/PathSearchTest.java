/*
 * Drives PathSearch over a GraphTree and turns its listener calls into a comma-separated trace, so
 * each assertion checks the exact visiting order for a given mode, depth limit, seed list and
 * bidirectional flag. The listener can stop the walk early: edges are counted from 1, so with
 * edgeStop at -1 the edge check never fires, and onLevelEnd stops the walk once a finished depth
 * equals levelStop. The last test checks that EdgeEntryNode and EdgeListNode append to the list
 * they hold.
 */
package app.layout;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import e.S.tree.GraphTree;
import e.graph.Edge;
import e.graph.Index;
import e.graph.IndexList;
import e.graph.LinkList;

public class PathSearchTest
{
  private final GraphTree tree = new GraphTree();
  /**
   * Maps each node to its letter for the trace.
   */
  private final Map names = new HashMap();
  private final Index a = node("a"), b = node("b"), c = node("c"), d = node("d");
  private int edgeStop = -1, levelStop = -1;

  private Index node(String name)
  {
    Index n = tree.createNode();
    names.put(n, name);
    return n;
  }

  private String walk(int mode, int limit, boolean bidirectional, Index[] seeds)
  {
    final StringBuffer log = new StringBuffer();
    new PathSearch(tree, (byte) mode, limit, bidirectional).traverse(Arrays.asList(seeds), new TraversalListener()
    {
      int edges;
      public void onStart(Index seed) { log.append("start " + names.get(seed) + ","); }
      public void onLevel(int depth) { log.append("level " + depth + ","); }
      public void onCandidate(Index node, Edge edge, Index target, int depth) {}
      public boolean onEdge(Index node, Edge edge, Index target, int depth)
      {
        log.append(names.get(node) + "-" + names.get(target) + " " + depth + ",");
        // Returning false on the edgeStop-th edge ends the walk at once, before that level's end
        // is reported.
        return ++edges != edgeStop;
      }
      public boolean onLevelEnd(int depth)
      {
        log.append("end " + depth + ",");
        return depth != levelStop;
      }
    });
    return log.toString();
  }

  @Test
  public void walksUndirectedEdges()
  {
    // a -> b -> c, d -> b
    tree.createEdge(a, b);
    tree.createEdge(b, c);
    tree.createEdge(d, b);
    // Mode 1 follows edges from source to target, so from a it reaches b and then c but not d, and
    // it ends on an empty third level; the repeated seed a produces one start.
    assertEquals("start a,level 1,a-b 1,end 1,level 2,b-c 2,end 2,level 3,end 3,", walk(1, 0, false, new Index[] { a, a }));
    // Mode 2 goes against edge direction, so from c it reaches b and then both of b's sources.
    assertEquals("start c,level 1,c-b 1,end 1,level 2,b-a 2,b-d 2,end 2,level 3,end 3,", walk(2, 0, false, new Index[] { c }));
    // Mode 0 takes both directions, out-edges before in-edges, so all three neighbours of b appear
    // at level 1.
    assertEquals("start b,level 1,b-c 1,b-a 1,b-d 1,end 1,level 2,end 2,", walk(0, 0, false, new Index[] { b }));
    // A limit of 1 stops the walk after the first level.
    assertEquals("start a,level 1,a-b 1,end 1,", walk(1, 1, false, new Index[] { a }));
    edgeStop = 2;
    // Mode 3 also takes b-c and then b-a, and the second edge stops the walk.
    assertEquals("start b,level 1,b-c 1,b-a 1,", walk(3, 0, false, new Index[] { b }));
    edgeStop = -1;
    levelStop = 1;
    // Stopping at level 1 drops every later level.
    assertEquals("start c,level 1,c-b 1,end 1,", walk(2, 0, false, new Index[] { c }));
  }

  @Test
  public void directedEdgeFromAncestor()
  {
    // a under p under g; p -> a directed, g -> x directed with x under a
    Index g = node("g"), p = node("p"), x = node("x");
    tree.setParent(p, g);
    tree.setParent(a, p);
    tree.setParent(x, a);
    tree.setDirected(tree.createEdge(p, a), true);
    tree.setDirected(tree.createEdge(g, x), true);
    // the step lands on the edge's source
    assertEquals("start a,level 1,a-p 1,end 1,level 2,end 2,", walk(1, 0, false, new Index[] { a }));
    // with seeds recorded, g -> x qualifies since x lies under a
    assertEquals("start a,level 1,a-p 1,a-g 1,end 1,level 2,end 2,", walk(1, 0, true, new Index[] { a }));
    // p lies under the seed g, so it is not reached
    assertEquals("start g,start a,level 1,end 1,", walk(1, 0, true, new Index[] { g, a }));
    // Without the bidirectional flag, adding g as a seed leaves a's step to p in place.
    assertEquals("start g,start a,level 1,a-p 1,end 1,level 2,end 2,", walk(1, 0, false, new Index[] { g, a }));
  }

  @Test
  public void edgeContainersAppendToTheirList()
  {
    Edge e = tree.createEdge(a, b), f = tree.createEdge(b, c);
    EdgeEntryNode entries = new EdgeEntryNode(tree, e) {};
    entries.addEntry(f);
    // addEntry appends after the edge given to the constructor.
    assertEquals(Arrays.asList(new Edge[] { e, f }), entries.entries);
    IndexList given = new IndexList(a);
    EdgeListNode list = new EdgeListNode(tree, given) {};
    list.addEdge(b);
    // EdgeListNode keeps the very list it was given and adds to it.
    assertSame(given, list.edges);
    assertEquals(Arrays.asList(new Index[] { a, b }), given);
  }
}
