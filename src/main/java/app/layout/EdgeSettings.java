package app.layout;

import app.algorithm.LayoutStage;

/**
 * Offered to a layout as the output EdgeSettings.class; its stage, when given, wraps the layout.
 */
public class EdgeSettings {

  private LayoutStage layoutStage;

  public LayoutStage getLayoutStage() {
    return layoutStage;
  }

  public void setLayoutStage(LayoutStage layoutStage) {
    this.layoutStage = layoutStage;
  }

  public void init(Graph graph) {
    graph.setOutput(EdgeSettings.class, this);
  }

  public void apply(Graph graph) {
    graph.removeOutput(EdgeSettings.class);
  }
}
