package app.algorithm;

import javax.swing.SwingUtilities;

import app.layout.Graph;

public class LayoutScheduler {

  /**
   * Runs the job later on the event dispatch thread.
   */
  public static void schedule(Graph graph, Runnable job) {
    SwingUtilities.invokeLater(job);
  }
}
