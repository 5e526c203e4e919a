/*
 * Runs a layout algorithm over a graph, either directly on the calling thread or through a sync,
 * async or daemon-threaded layout task picked from mode bits. For a direct run, storeState saves
 * selection models and node and edge settings into a state map, prepareLayouter wraps the
 * algorithm, and restoreState applies and removes them. storeState opens a graph change that
 * restoreState closes, so the two always run as a pair. Node and edge settings objects are created
 * lazily, cached in fields and reused on every run.
 */
package app.layout;

import java.awt.Cursor;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import app.algorithm.IncrementalLayoutHelper;
import app.algorithm.LayoutAlgorithm;
import app.algorithm.LayoutGraph;
import app.algorithm.LayoutKey;
import app.algorithm.LayoutPipeline;
import app.algorithm.LayoutScheduler;
import app.algorithm.LayoutSpecification;
import app.algorithm.LayoutStage;
import app.algorithm.TreeLayouter;
import app.algorithm.ViewportStage;
import app.anim.AnimatorBase;
import app.anim.Timer;
import app.event.ListenerList;
import app.layout.selection.TreeSelectionState;
import app.layout.settings.NodeSettings;
import app.model.GraphListener;
import e.base.EdgeModel;
import e.base.NodeModel;

public class Layouter {

  /**
   * Bit set of MODE_FAST, MODE_SLOW and MODE_CACHED; setMode accepts only the combinations listed
   * there.
   */
  private byte mode;
  private static final byte MODE_DEFAULT = 0;

  // mode bits
  private static final byte MODE_FAST   = 0x1;
  private static final byte MODE_SLOW   = 0x2;
  private static final byte MODE_CACHED = 0x4;

  /**
   * Values: LAYOUT_NONE 0, LAYOUT_SYNC 3, LAYOUT_ASYNC 1, LAYOUT_ALL 7, LAYOUT_PARTIAL 5; every
   * value except LAYOUT_NONE includes MODE_FAST.
   */
  public static final byte LAYOUT_NONE   = 0;
  public static final byte LAYOUT_SYNC  = MODE_FAST | MODE_SLOW;
  public static final byte LAYOUT_ASYNC = MODE_FAST;
  public static final byte LAYOUT_ALL     =   MODE_FAST | MODE_SLOW | MODE_CACHED;
  public static final byte LAYOUT_PARTIAL = MODE_FAST | MODE_CACHED;

  /**
   * Read by captureState, which suppresses component input only while this flag is true.
   */
  private boolean running;
  private boolean directed = true;
  private boolean moveNodes = true, useCache = true;
  private boolean retainSelection, applyLayout = true;

  private NodeSettings nodeSettings;
  private EdgeSettings edgeSettings;
  /**
   * When true, a direct run also hands the graph to an IncrementalLayoutHelper after the main
   * algorithm.
   */
  private boolean threaded;

  private Animator animator;
  private boolean layoutEnabled = true;

  private final ListenerList listeners;

  public Layouter() {
    this(LAYOUT_SYNC);
  }


  public Layouter(byte mode) {
    setMode(mode);
    this.listeners = new ListenerList();
  }

  public byte getMode() {
    return mode;
  }


  /**
   * Rejects any byte that is not 0 or one of the four LAYOUT_ constants, e.g. 2 (MODE_SLOW alone)
   * or 6.
   */
  public void setMode(byte mode) {
    switch (mode) {
    case MODE_DEFAULT:
    case LAYOUT_SYNC:
    case LAYOUT_ASYNC:
    case LAYOUT_ALL:
    case LAYOUT_PARTIAL:
      if (GraphNodeView.debug) {
        throw new IllegalArgumentException("illegal mode");
      }
      break;
    default:
      throw new IllegalArgumentException("illegal mode");
    }
    this.mode = mode;
  }

  public boolean isRunning() { return running; }
  public void setRunning(boolean running) { this.running = running; }

  /**
   * Lazily creates one instance that createNodeSettings then reuses and re-initialises on each
   * run.
   */
  public NodeSettings getNodeSettings() {
    if (nodeSettings == null) {
      nodeSettings = new NodeSettings();
    }
    return nodeSettings;
  }

  public void setNodeSettings(NodeSettings nodeSettings) {
    this.nodeSettings = nodeSettings;
  }

  public EdgeSettings getEdgeSettings() {
    if (edgeSettings == null) {
      edgeSettings = new EdgeSettings();
    }
    return edgeSettings;
  }

  public void setEdgeSettings(final EdgeSettings edgeSettings) {
    this.edgeSettings = edgeSettings;
  }

  /**
   * Created on first use with the defaults from createDefaultAnimator; executeLayout reads its
   * duration to choose an async task.
   */
  public Animator getAnimator() {
    if (animator == null) animator = createDefaultAnimator();
    return animator;
  }

  public void setAnimator(final Animator animator) {
    this.animator = animator;
  }

  public boolean getMoveNodes() { return moveNodes; }
  public void setMoveNodes(boolean moveNodes) { this.moveNodes = moveNodes; }
  public boolean getUseCache() { return useCache; }
  public void setUseCache(boolean useCache) { this.useCache = useCache; }

  public boolean isLayoutEnabled() { return layoutEnabled; }
  public void setLayoutEnabled(final boolean layoutEnabled) { this.layoutEnabled = layoutEnabled; }

  public boolean getRetainSelection() { return retainSelection; }
  public void setRetainSelection(boolean retainSelection) { this.retainSelection = retainSelection; }
  public boolean getApplyLayout() { return applyLayout; }
  public void setApplyLayout(boolean applyLayout) { this.applyLayout = applyLayout; }
  public boolean isDirected() { return directed; }

  public void setDirected(boolean directed) {
    this.directed = directed;
  }

  public ListenerList getListeners() {
    return listeners;
  }

  /**
   * Must be followed by restoreState with the same map, which ends the change begun here and
   * undoes the graph outputs added here.
   */
  void storeState(GraphComponent gc, final Graph graph, final LayoutAlgorithm layouter, Map map) {
    graph.beginChange();
    if (isDirected()) {
      graph.setDirected();
    }

    NodeModel nodeSelection = null;
    EdgeModel edgeSelection = null;
    // A selection model is created only when the graph has none, and only created ones go into the
    // map, so restoreState removes just the outputs this call added.
    if (layoutEnabled) {
      if (graph.getOutput(LayoutAlgorithm.NODE_SELECTION) == null) {
        nodeSelection = SelectionHelper.createNodeModel(graph);
        graph.setOutput(LayoutAlgorithm.NODE_SELECTION, nodeSelection);
      }
      if (graph.getOutput(LayoutAlgorithm.EDGE_SELECTION) == null) {
        edgeSelection = SelectionHelper.createEdgeModel(graph);
        graph.setOutput(LayoutAlgorithm.EDGE_SELECTION, edgeSelection);
      }
    }

    EdgeSettings edgeSettings = null;
    if (getApplyLayout()) {
      edgeSettings = createEdgeSettings(gc, graph, layouter);
    }

    NodeSettings nodeSettings = null;
    TreeSelectionState treeSelection = null;
    // Without a hierarchy no tree selection or node settings are saved; retainSelection saves
    // both, otherwise moveNodes saves only the selection.
    if (graph.getHierarchy() != null) {
      if (getRetainSelection()) {
        treeSelection = createNodeSelection(gc, graph, layouter);
        nodeSettings = createNodeSettings(gc, graph, layouter);
      } else if (getMoveNodes()) {
        treeSelection = createNodeSelection(gc, graph, layouter);
      }
    }

    // Unused slots are stored as null, so restoreState can test each entry with a null check.
    map.put("nodeSelection", nodeSelection);
    map.put("edgeSelection", edgeSelection);
    map.put(TreeSelectionState.class, treeSelection);
    map.put(NodeSettings.class, nodeSettings);
    map.put(EdgeSettings.class, edgeSettings);
  }


  /**
   * Takes a snapshot now, which applyNodeSelection later restores.
   */
  protected TreeSelectionState createNodeSelection(GraphComponent graphControl, Graph graph, LayoutAlgorithm layouter) {
    TreeSelectionState selection = new TreeSelectionState(graph);
    selection.save();
    return selection;
  }


  /**
   * Copies the configuration of an enabled TreeLayouter core inside a pipeline, then initialises
   * the shared settings from the graph.
   */
  protected NodeSettings createNodeSettings(GraphComponent graphControl, Graph graph, LayoutAlgorithm layouter) {
    NodeSettings nodeSettings = getNodeSettings();
    if (layouter instanceof LayoutPipeline) {
      LayoutPipeline pipeline = (LayoutPipeline)layouter;
      if (pipeline.getCoreLayouter() instanceof TreeLayouter) {
        if (pipeline.isCoreLayouterEnabled()) {
          nodeSettings.setConfiguration(((TreeLayouter)pipeline.getCoreLayouter()).getConfiguration());
        }
      }
    }

    nodeSettings.init(graph);
    return nodeSettings;
  }


  protected EdgeSettings createEdgeSettings(GraphComponent graphControl, Graph graph, LayoutAlgorithm layouter) {
    EdgeSettings edgeSettings = getEdgeSettings();
    edgeSettings.init(graph);
    return edgeSettings;
  }

  /**
   * Order: apply settings, drop layout listeners, restore the tree selection, remove added
   * selection outputs, then end the graph change.
   */
  void restoreState(Graph graph, Map map) {
    NodeModel nodeSelection = (NodeModel)map.get("nodeSelection");
    EdgeModel edgeSelection = (EdgeModel)map.get("edgeSelection");
    TreeSelectionState treeSelection = (TreeSelectionState)map.get(TreeSelectionState.class);

    restoreNodeSettings(graph, map);
    restoreEdgeSettings(graph, map);

    // The listener keys are present only when createLayoutHelper installed them, so outputs
    // present before the run are kept.
    if (map.get("incomingListener") instanceof GraphListener) {
      graph.removeOutput(LayoutKey.INCOMING);
    }
    if (map.get("outgoingListener") instanceof GraphListener) {
      graph.removeOutput(LayoutKey.OUTGOING);
    }

    if (treeSelection != null) {
      applyNodeSelection(graph, treeSelection);
    }

    if (nodeSelection != null) {
      graph.removeOutput(LayoutAlgorithm.NODE_SELECTION);
    }
    if (edgeSelection != null) {
      graph.removeOutput(LayoutAlgorithm.EDGE_SELECTION);
    }

    graph.endChange();
  }

  /**
   * Removing the entry after applying keeps a second restore with the same map from applying the
   * settings again.
   */
  private void restoreNodeSettings(final Graph graph, final Map map) {
    final NodeSettings nodeSettings = (NodeSettings)map.get(NodeSettings.class);
    if (nodeSettings != null) {
      applyNodeSettings(graph, nodeSettings);
      map.remove(NodeSettings.class);
    }
  }

  private void restoreEdgeSettings(final Graph graph, final Map map) {
    final EdgeSettings edgeSettings = (EdgeSettings)map.get(EdgeSettings.class);
    if (edgeSettings != null) {
      applyEdgeSettings(graph, edgeSettings);
      map.remove(EdgeSettings.class);
    }
  }


  protected void applyNodeSelection(Graph graph, TreeSelectionState treeSelection) {
    treeSelection.restore();
  }


  protected void applyNodeSettings(Graph graph, NodeSettings nodeSettings) {
    nodeSettings.apply(graph);
  }

    protected void applyEdgeSettings(Graph graph, EdgeSettings edgeSettings) {
    edgeSettings.apply(graph);
  }

  /**
   * Viewport sizing happens only with caching enabled, a component and a pipeline whose viewport
   * stage is a ViewportStage.
   */
  LayoutAlgorithm prepareLayouter(GraphComponent gc, LayoutAlgorithm layouter) {
    if (getUseCache() && gc != null && layouter instanceof LayoutPipeline) {
      LayoutPipeline pipeline = (LayoutPipeline)layouter;
      if (pipeline.getViewportStage() instanceof ViewportStage) {
        fitToViewport(gc, (ViewportStage)pipeline.getViewportStage());
      }
    }
    // When the edge settings supply a stage, the given algorithm becomes its core and the stage is
    // returned in its place.
    LayoutStage compositeLayouter = getEdgeSettings().getLayoutStage();
    if (compositeLayouter != null) {
      compositeLayouter.setCoreLayouter(layouter);
      layouter = compositeLayouter;
    }
    return layouter;
  }

  /**
   * Runs the given helper on the graph if threaded mode is set.
   * @param tg the graph to perform the layout on.
   * @param lih the helper that performs the layout.
   */
  final void runLayout(LayoutGraph tg, IncrementalLayoutHelper lih) {
    if (isThreaded()) {
      lih.doLayout(tg);
    }
  }


  /**
   * Registers incoming and outgoing NodeLayoutListeners only where the graph lacks them, recording
   * them so restoreState removes them.
   */
  IncrementalLayoutHelper createLayoutHelper(Graph graph, Map map) {
    IncrementalLayoutHelper lih = new IncrementalLayoutHelper();
    if (graph.getOutput(LayoutKey.INCOMING) == null) {
      NodeLayoutListener listener = new NodeLayoutListener(graph, true);
      map.put("incomingListener", listener);
      graph.setOutput(LayoutKey.INCOMING, listener);
    }

    if (graph.getOutput(LayoutKey.OUTGOING) == null) {
      NodeLayoutListener listener = new NodeLayoutListener(graph, false);
      map.put("outgoingListener", listener);
      graph.setOutput(LayoutKey.OUTGOING, listener);
    }

    return lih;
  }


  /**
   * The viewport flag of the task is filled from the caller's applyToViewport argument, which
   * executeLayout sets to forceSync.
   */
  private LayoutTask newAsyncTask(
    GraphComponent gc, Graph tg, LayoutAlgorithm layouter, Runnable afterCompletion,
    LayoutErrorHandler errorHandler, boolean applyToViewport)
  {
    return new AsyncLayoutTask(this, gc, tg, layouter, applyToViewport, errorHandler, afterCompletion);
  }


  private LayoutTask newSyncTask(
    GraphComponent gc, Graph tg, LayoutAlgorithm layouter, Runnable afterCompletion,
    LayoutErrorHandler errorHandler, boolean applyToViewport)
  {
    return new SyncLayoutTask(this, gc, tg, layouter, applyToViewport, errorHandler, afterCompletion);
  }


  /**
   * The public layout entry points all delegate to executeLayout, differing only in the component,
   * callback and error handler they pass.
   */
  public void layout(Graph graph, LayoutAlgorithm layouter) {
    executeLayout(null, graph, layouter, null, null);
  }


  public void layoutInComponent(GraphComponent gc, LayoutAlgorithm layouter) {
    executeLayout(gc, gc.getGraph(), layouter, null, null);
  }



  public void layoutNow(GraphComponent gc, Graph graph, LayoutAlgorithm layouter) {
    executeLayout(gc, graph, layouter, null, null);
  }


  public void layoutWithCallback(Graph graph, LayoutAlgorithm layouter, Runnable afterCompletion, LayoutErrorHandler errorHandler) {
    executeLayout(null, graph, layouter, afterCompletion, errorHandler);
  }

  
  public LayoutResult layoutWithTask(GraphComponent gc, LayoutAlgorithm layouter, Runnable afterCompletion, LayoutErrorHandler errorHandler) {
    return executeLayout(gc, gc.getGraph(), layouter, afterCompletion, errorHandler);
  }


  /**
   * Example for LAYOUT_SYNC (3) with a component and animator duration 300: updateCache false,
   * updateAsync true, applyToViewport true, so an async task is built and run inline.
   */
  public LayoutResult executeLayout(GraphComponent gc, Graph graph, LayoutAlgorithm layouter, Runnable afterCompletion, LayoutErrorHandler errorHandler) {
    if (graph == null) {
      throw new IllegalArgumentException("graph may not be null.");
    }
    if (layouter == null) {
      throw new IllegalArgumentException("layouter may not be null.");
    }

    // The CACHED bit is set only in LAYOUT_ALL and LAYOUT_PARTIAL; it forces forceSync to true and
    // sends the task to a daemon thread.
    boolean updateCache = (getMode() & MODE_CACHED) == MODE_CACHED;
    boolean forceSync   = updateCache || shouldRunSynchronously(gc);
    // Async tasks need a component, the SLOW bit and a positive animator duration; otherwise a
    // sync task is used.
    boolean updateAsync = (gc != null) && ((getMode() & MODE_SLOW) == MODE_SLOW) && getAnimator().getDuration() > 0;
    // Only mode 0 lacks the FAST bit, so only that mode takes the direct path below.
    boolean applyToViewport = (getMode() & MODE_FAST) == MODE_FAST;

    // Run the layout directly on the calling thread.
    if (!applyToViewport) {
      Map stateMap = new HashMap();

      storeState(gc, graph, layouter, stateMap);
      layouter = prepareLayouter(gc, layouter);

      // The helper is cast to LayoutGraph, so threaded mode requires the graph to be one.
      try {
        layouter.doLayout(graph);
        if (isThreaded()) {
          runLayout((LayoutGraph) graph, createLayoutHelper(graph, stateMap));
        }
        graph.updateViews();
      }
      catch (RuntimeException e) {
        if (errorHandler != null) {
          errorHandler.handle(e);
          if (GraphNodeView.debug) {
            throw e;
          }
        } else {
          throw e;
        }
      }
      finally {
        // Runs on success and failure, so the graph change always ends and the callback always
        // fires, after the state is restored.
        restoreState(graph, stateMap);
        if (afterCompletion != null) {
          afterCompletion.run();
        }
      }
      return null;
    }

    // When the caller gives no handler on an inline run, an ErrorCapture fills this one-slot array
    // so the error can be rethrown here.
    final Throwable[] errorCapture;

    // Daemon runs get no capture array, because the task may still be running when this method
    // returns.
    if (updateCache || errorHandler != null) {
      errorCapture = null;
    } else {
      errorCapture = new Throwable[1];
      errorHandler = new ErrorCapture(this, errorCapture);
    }

    LayoutTask task;
    // With GraphNodeView.debug set the async task is replaced by a sync one.
    if (updateAsync) {
      task = newAsyncTask(gc, graph, layouter, afterCompletion, errorHandler, forceSync);
      if (GraphNodeView.debug) {
        task = newSyncTask(gc, graph, layouter, afterCompletion, errorHandler, forceSync);
      }
    } else {
      task = newSyncTask(gc, graph, layouter, afterCompletion, errorHandler, forceSync);
    }

    if (updateCache) {
      startDaemon(task);
    }
    // In cached mode the task runs only on the daemon thread, except with debug set, when it also
    // runs here.
    if (!updateCache || GraphNodeView.debug) {
      task.run();
      // Only RuntimeException and Error are rethrown; any other captured Throwable is dropped.
      if (errorCapture != null && errorCapture[0] != null) {
        if (errorCapture[0] instanceof RuntimeException) {
          throw (RuntimeException)errorCapture[0];
        }
        if (errorCapture[0] instanceof Error) {
          throw (Error)errorCapture[0];
        }
      }
    }

    // For a daemon run this may be read before the task finishes.
    return task.getResult();
  }


  /**
   * A daemon thread does not keep the JVM alive if the layout is still running at exit.
   */
  protected void startDaemon(final Runnable task) {
    final Thread t = new Thread(task);
    t.setDaemon(true);
    t.start();
  }


  /**
   * Returns null when no component is given or the layouter is not running; otherwise the map
   * holds what restoreInput needs.
   */
  Map captureState(GraphComponent gc) {
    if (gc == null || !isRunning()) {
      return null;
    }
    Map map = new HashMap();
    suppressInput(gc, map);
    return map;
  }


  /**
   * Stores the Boolean.TRUE or Boolean.FALSE constant so restoreInput can compare by identity.
   */
  protected void suppressInput(GraphComponent gc, Map stateMap) {
    stateMap.put("wasInputSuppressed", gc.isInputSuppressed() ? Boolean.TRUE : Boolean.FALSE);
    gc.setInputSuppressed(true);
    stateMap.put("oldCursor", gc.getViewCursor());
    gc.setViewCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Input is re-enabled only if it was not suppressed before, so nested suppression stays in
   * force.
   */
  protected void restoreInput(GraphComponent gc, Map stateMap) {
    Object wasSuppressed = stateMap.get("wasInputSuppressed");
    if (wasSuppressed == Boolean.FALSE) {
      gc.setInputSuppressed(false);
    }
    Object oldCursor = stateMap.get("oldCursor");
    if (oldCursor instanceof Cursor) {
      gc.setViewCursor((Cursor)oldCursor);
    }
  }

  /**
   * Viewport size comes from the component size, else its preferred size, else 400 by 400; with
   * GraphNodeView.debug each step falls through to the next.
   */
  protected void fitToViewport(final GraphComponent gc, final ViewportStage stage) {
    final Dimension size = gc.getSize();
    boolean sized = false;
    if (size.getWidth() > 0 && size.getHeight() > 0) {
      stage.setViewportSize(size.getWidth(), size.getHeight());
      sized = !GraphNodeView.debug;
    }
    if (!sized) {
      final Dimension prefSize = gc.getPreferredSize();

      if (prefSize.getWidth() > 0 && prefSize.getHeight() > 0) {
        stage.setViewportSize(prefSize.getWidth(), prefSize.getHeight());
        sized = !GraphNodeView.debug;
      }
      if (!sized) {
        stage.setViewportSize(400.0, 400.0);
      }
    }

    // A component without rotation counts as 0, so the angle becomes 45.0; a rotation of, say, 0.5
    // is passed on as 0.5.
    double rotationRadians = gc.hasRotation() ? gc.getRotation() : 0;
    stage.setOffset(0.0);

    if (rotationRadians > 0.0) {
      stage.setAngle(rotationRadians);
      if (!GraphNodeView.debug) {
        return;
      }
    }
    stage.setAngle(45.0);
  }


  protected Timer createTimer() {
    return new Timer();
  }


  /**
   * Blocking, with a duration of 300, which is positive and so allows async tasks in
   * executeLayout.
   */
  protected Animator createDefaultAnimator() {
    final Animator animator = new Animator();
    animator.setDuration(300L);
    animator.setBlocking(true);
    return animator;
  }


  protected AnimatorBase createAnimator(GraphComponent gc, Graph graph, LayoutSpecification layouter) {
    final Animator animator = getAnimator();
    animator.prepare(gc, layouter);
    return animator;
  }


  /**
   * True only off the event dispatch thread for a component that is showing.
   */
  protected boolean shouldRunSynchronously(GraphComponent gc) {
    return !SwingUtilities.isEventDispatchThread() && gc != null && gc.isShowing();
  }


  /**
   * Wraps the graph and specification in a ScheduledLayout and hands it to LayoutScheduler for
   * that graph.
   */
  protected void scheduleLayout(Graph graph, LayoutSpecification layouter) {
    final ScheduledLayout job = new ScheduledLayout(graph, layouter);
    LayoutScheduler.schedule(graph, job);
  }
  /**
   * Checked twice on a direct run: once before building the helper and again inside runLayout.
   */
  public boolean isThreaded()
  {
    return threaded;
  }
  public void setThreaded(boolean threaded)
  {
    this.threaded = threaded;
  }
}
