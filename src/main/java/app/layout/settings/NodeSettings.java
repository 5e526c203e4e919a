package app.layout.settings;

import app.layout.Graph;

/**
 * A configuration offered to a layout as the output NodeSettings.class.
 */
public class NodeSettings {

  private Object configuration;

  public void setConfiguration(Object configuration) {
    this.configuration = configuration;
  }

  public void init(Graph graph) {
    graph.setOutput(NodeSettings.class, configuration);
  }

  public void apply(Graph graph) {
    graph.removeOutput(NodeSettings.class);
  }
}
