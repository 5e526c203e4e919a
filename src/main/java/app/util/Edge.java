/*
 * An index with no added state, which EdgeCursor returns from its copied collection.
 */
package app.util;

public class Edge extends Index {
}
