/*
 * Uses one graph throughout: the grouping registers itself on it, the selection lives in it, and
 * the layout reads that selection back as an output. The routing and realizer registries are
 * static and shared by every ConfigContext and NodeRealizer, so whatever this registers is seen by
 * all later instances.
 */
package app.example;

import java.util.Map;

import app.algorithm.LayoutAlgorithm;
import app.layout.BendList;
import app.layout.ConfigContext;
import app.layout.Graph;
import app.layout.Layouter;
import app.layout.NodeRealizer;
import app.layout.RealizerRegistry;
import app.layout.RoutingRegistry;
import app.layout.SelectionHelper;
import e.S.F.GraphTreeSystem;
import e.base.Index;
import e.base.IndexList;
import e.base.NodeCursor;
import e.base.NodeModel;

/**
 * Builds a grouped graph, selects a group, collects the selection, lays the graph out and applies
 * a routing strategy and a realizer configuration.
 */
public class Example {

  public static void main(String[] args) {
    Graph graph = new Graph();
    // The constructor stores this grouping as the graph's hierarchy, so
    // GraphTreeSystem.getInstance(graph) returns it.
    GraphTreeSystem groups = new GraphTreeSystem(graph);
    Index group = graph.createNode();
    Index a = graph.createNode();
    Index b = graph.createNode();
    Index c = graph.createNode();
    // a and b become children of group, while c stays at the top.
    groups.setParentNode(a, group);
    groups.setParentNode(b, group);
    // The realizer is made on the first request and kept per edge, so this one bend stays with the
    // edge from a to b.
    graph.getRealizer(graph.createEdge(a, b)).addBend();
    graph.createEdge(b, c);

    SelectionHelper.selectNode(graph, group);
    IndexList nodes = new IndexList();
    IndexList groupList = new IndexList();
    BendList bends = new BendList();
    SelectionHelper.collectSelection(graph, nodes, groupList, bends);
    System.out.println("collected: " + nodes.size() + " nodes, " + bends.size() + " bends");

    new Layouter().layout(graph, new LayoutAlgorithm() {
      public void doLayout(Graph g) {
        NodeModel selection = (NodeModel)g.getOutput(NODE_SELECTION);
        int count = 0;
        for (NodeCursor nc = g.nodes(); nc.isValid(); nc.next()) {
          // Only values equal to Boolean.TRUE count; null or any other value counts as unselected.
          if (Boolean.TRUE.equals(selection.get(nc.node()))) count++;
        }
        System.out.println("layout saw " + count + " of " + g.nodeCount() + " nodes selected");
      }
    });

    RoutingRegistry routing = ConfigContext.getRegistry();
    routing.register("orthogonal", routing.defaultHandlers());
    ConfigContext edge = new ConfigContext();
    // One bend is added before apply, so the printed count shows what the strategy left of it.
    edge.addBend();
    routing.apply(edge, "orthogonal");
    System.out.println("routing " + routing.getNames() + " applied, bends left: " + edge.bendCount());

    RealizerRegistry realizers = NodeRealizer.getRegistry();
    Map config = realizers.newConfigMap();
    // The map is keyed by an interface's class, with the implementation for that interface as the
    // value.
    config.put(e.S.QZ.class, new e.S.QZ() {
      public void initialize(NodeRealizer realizer) {
        System.out.println("realizer initialized by configuration \"round\"");
      }
    });
    realizers.putConfiguration("round", config);
    realizers.applyConfiguration(new NodeRealizer(), "round");
    System.out.println("configurations: " + realizers.getConfigurationNames());
  }
}
