package app.model;

/**
 * Marks the listeners that a layout adds to a graph.
 */
public interface GraphListener {
}
