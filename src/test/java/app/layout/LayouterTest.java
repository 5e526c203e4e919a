/*
 * Exercises Layouter's run modes, error handling, animation, viewport fitting and the graph
 * outputs it offers an algorithm during a run. The test object itself serves as layout algorithm,
 * error handler and completion callback. It and the stubs GC, P and LG all append to the shared
 * log, so each test checks the order of events through it. GC counts repaints and reports whatever
 * sizes a test sets; P logs the viewport calls it receives before it lays out. JUnit builds a
 * fresh instance per test, so log starts empty each time.
 */
package app.layout;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.algorithm.*;
import app.anim.Timer;
import app.layout.settings.NodeSettings;
import e.S.F.GraphTreeSystem;
import e.base.Edge;
import e.base.EdgeModel;
import e.base.Index;
import e.base.NodeModel;

public class LayouterTest implements LayoutAlgorithm, LayoutErrorHandler, Runnable {

  final List log = new ArrayList();
  final Graph g = new Graph();
  final Index a = g.createNode(), b = g.createNode();
  /**
   * Released by run, so a test can wait for a callback that comes from another thread.
   */
  final CountDownLatch latch = new CountDownLatch(1);
  Thread ran;
  Object seen;

  /**
   * Records the calling thread and the EdgeSettings output, so tests can see where the algorithm
   * ran and whether edge settings were offered.
   */
  public void doLayout(Graph gr) { ran = Thread.currentThread(); seen = gr.getOutput(EdgeSettings.class); }
  public void handle(Throwable t) { log.add(t); }
  /**
   * Logs the NODE_SELECTION output as the completion callback sees it.
   */
  public void run() { log.add("done " + g.getOutput(NODE_SELECTION)); latch.countDown(); }

  class GC extends GraphComponent {
    int repaints;
    /**
     * Tests set these to drive viewport fitting; both start at zero.
     */
    Dimension size = new Dimension(), pref = new Dimension();
    GC() { super(g); }
    public void repaint() { repaints++; }
    public Dimension getSize() { return size; }
    public Dimension getPreferredSize() { return pref; }
  }

  // pipeline, its own TreeLayouter core and viewport stage, and an edge settings stage
  class P implements LayoutPipeline, TreeLayouter, ViewportStage {
    LayoutAlgorithm core;
    /**
     * Logs the NodeSettings output, then forwards to a core only if setCoreLayouter supplied one.
     */
    public void doLayout(Graph gr) { log.add("P" + gr.getOutput(NodeSettings.class)); if (core != null) core.doLayout(gr); }
    public LayoutAlgorithm getCoreLayouter() { return this; }
    public boolean isCoreLayouterEnabled() { return true; }
    public LayoutStage getViewportStage() { return this; }
    /**
     * The value the hierarchy test expects to find under NodeSettings.class.
     */
    public Object getConfiguration() { return "cfg"; }
    public void setCoreLayouter(LayoutAlgorithm c) { core = c; }
    public void setViewportSize(double w, double h) { log.add(w + "x" + h); }
    public void setOffset(double o) { log.add("o" + o); }
    public void setAngle(double an) { log.add("a" + an); }
  }

  @Test public void directModeOffersSelectionUntilDone() {
    GC gc = new GC();
    final Edge e = g.createEdge(a, b);
    g.setSelected(a, true);
    g.setSelected(e, true);
    Layouter l = new Layouter(Layouter.LAYOUT_NONE);
    l.layoutWithCallback(g, new LayoutAlgorithm() {
      public void doLayout(Graph gr) {
        NodeModel n = (NodeModel) gr.getOutput(NODE_SELECTION);
        log.add(n.get(a) + " " + n.get(b) + " " + ((EdgeModel) gr.getOutput(EDGE_SELECTION)).get(e));
      }
    }, this, null);
    // Inside the run, a and e read as selected and b does not; the callback then logs done null,
    // so NODE_SELECTION is already removed when it runs.
    assertEquals(asList("true false true", "done null"), log);
    assertNull(g.getOutput(EDGE_SELECTION));
    assertTrue(gc.repaints > 0);
    // An output the caller set before the run survives it.
    g.setOutput(NODE_SELECTION, "mine");
    l.layout(g, this);
    assertEquals("mine", g.getOutput(NODE_SELECTION));
  }

  @Test public void syncErrorRethrownOrHandled() {
    final RuntimeException boom = new IllegalStateException();
    LayoutAlgorithm bad = new LayoutAlgorithm() { public void doLayout(Graph gr) { throw boom; } };
    Layouter l = new Layouter();
    // Without a handler, the exception reaches the caller unchanged; with one, it goes to handle
    // and is stored in a finished result.
    try { l.layout(g, bad); fail(); } catch (IllegalStateException x) { assertSame(boom, x); }
    LayoutResult r = l.executeLayout(null, g, bad, null, this);
    assertEquals(asList(boom), log);
    assertTrue(r.isDone());
    assertSame(boom, r.getError());
  }

  @Test public void partialRunsOnDaemon() throws Exception {
    LayoutResult r = new Layouter(Layouter.LAYOUT_PARTIAL).executeLayout(null, g, this, this, null);
    // Waits up to five seconds for run, which the background layout calls when it is done.
    assertTrue(latch.await(5, TimeUnit.SECONDS));
    assertTrue(ran.isDaemon());
    assertTrue(r.isDone());
  }

  @Test public void animatedPlaysBeforeViewsUpdate() {
    final GC gc = new GC();
    Layouter l = new Layouter() {
      protected Timer createTimer() {
        // Logging the repaint count here shows the timer is created before any view repaint.
        log.add("timer" + gc.repaints);
        return new Timer() { public long elapsed() { return 1; } }; // one frame
      }
    };
    l.getAnimator().setDuration(1);
    l.layoutInComponent(gc, this);
    assertEquals(asList("timer0"), log);
    assertEquals(3, gc.repaints); // the frame, then updateViews and endChange
  }

  @Test public void hierarchyRestoresSelectionAndOffersNodeSettings() {
    new GraphTreeSystem(g);
    g.setSelected(a, true);
    Layouter l = new Layouter((byte) 0);
    l.layout(g, new LayoutAlgorithm() {
      public void doLayout(Graph gr) { gr.setSelected(a, false); gr.setSelected(b, true); }
    });
    // Selection changes the algorithm made are undone after the run.
    assertTrue(g.isSelected(a));
    assertFalse(g.isSelected(b));
    l.setRetainSelection(true);
    // As a pipeline, P finds its configuration cfg under NodeSettings.class during the run, and
    // the entry is gone afterwards.
    l.layout(g, new P());
    assertEquals(asList("Pcfg"), log);
    assertNull(g.getOutput(NodeSettings.class));
  }

  @Test public void edgeSettingsStageWrapsAlgorithm() {
    Layouter l = new Layouter((byte) 0);
    P stage = new P();
    l.getEdgeSettings().setLayoutStage(stage);
    // The stage runs first with no NodeSettings, receives the test as its core, and the test then
    // sees the layouter's edge settings.
    l.layout(g, this);
    assertEquals(asList("Pnull"), log);
    assertSame(this, stage.core);
    assertSame(l.getEdgeSettings(), seen);
    assertNull(g.getOutput(EdgeSettings.class));
    // Only doLayout sets seen, so null afterwards means the algorithm still ran but was offered no
    // edge settings.
    l.setApplyLayout(false);
    l.layout(g, this);
    assertNull(seen);
  }

  @Test public void viewportFitting() {
    GC gc = new GC();
    P p = new P();
    Layouter l = new Layouter((byte) 0);
    // Size 30 by 20 and rotation 0.5 reach P unchanged, with offset 0.
    gc.size = new Dimension(30, 20);
    gc.setRotation(0.5);
    l.layoutNow(gc, g, p);
    // With zero height, the preferred size 7 by 8 is used instead; rotation -1 is logged as angle
    // 45.
    gc.size = new Dimension(5, 0);
    gc.pref = new Dimension(7, 8);
    gc.setRotation(-1);
    l.layoutNow(gc, g, p);
    // With the preferred width also zero, the viewport falls back to 400 by 400.
    gc.pref = new Dimension(0, 9);
    l.layoutNow(gc, g, p);
    assertEquals(asList("30.0x20.0", "o0.0", "a0.5", "Pnull", "7.0x8.0", "o0.0", "a45.0", "Pnull",
        "400.0x400.0", "o0.0", "a45.0", "Pnull"), log);
  }

  class LG extends Graph implements LayoutGraph {
    /**
     * Logs each node's index together with the two values passed in.
     */
    public void placeNode(Index n, Object in, Object out) { log.add(n.index() + ":" + in + "/" + out); }
  }

  @Test public void threadedPlacesNodesWithEdgeCounts() {
    LG lg = new LG();
    Index x = lg.createNode(), y = lg.createNode();
    lg.createEdge(x, y);
    // The self loop counts once as incoming and once as outgoing, so y logs 2 in and 1 out, while
    // x logs 0 in and 1 out.
    lg.createEdge(y, y);
    Layouter l = new Layouter();
    l.setThreaded(true);
    l.layout(lg, this);
    assertEquals(asList("0:0/1", "1:2/1"), log);
    assertNull(lg.getOutput(LayoutKey.INCOMING));
    assertNull(lg.getOutput(LayoutKey.OUTGOING));
    // A graph that is not a LayoutGraph makes the threaded run fail with ClassCastException, which
    // reaches handle as the third log entry.
    l.executeLayout(null, g, this, null, this);
    assertTrue(log.get(2) instanceof ClassCastException);
  }

  @Test public void inputSuppressedDuringLayout() {
    final GC gc = new GC();
    Cursor hand = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    gc.setViewCursor(hand);
    Layouter l = new Layouter(Layouter.LAYOUT_ASYNC);
    // During each run the algorithm sees input suppressed and the wait cursor; afterwards the
    // cursor and the earlier suppression state come back.
    l.setRunning(true);
    LayoutAlgorithm alg = new LayoutAlgorithm() {
      public void doLayout(Graph gr) { log.add(gc.isInputSuppressed() + " " + gc.getViewCursor().getType()); }
    };
    l.layoutInComponent(gc, alg);
    assertFalse(gc.isInputSuppressed());
    assertSame(hand, gc.getViewCursor());
    // Suppression that was already on before the run stays on.
    gc.setInputSuppressed(true);
    l.layoutInComponent(gc, alg);
    assertTrue(gc.isInputSuppressed());
    assertEquals(asList("true " + Cursor.WAIT_CURSOR, "true " + Cursor.WAIT_CURSOR), log);
  }

  @Test public void rejectsBadModesAndNulls() {
    // Each of these mode values must be refused.
    byte[] bad = {2, 4, 6};
    for (int i = 0; i < bad.length; i++) {
      try { new Layouter().setMode(bad[i]); fail(); } catch (IllegalArgumentException x) { }
    }
    try { new Layouter().layout(null, this); fail(); } catch (IllegalArgumentException x) { }
    try { new Layouter().layout(g, null); fail(); } catch (IllegalArgumentException x) { }
  }
}
