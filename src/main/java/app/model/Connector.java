/*
 * A model connector with no state of its own; its identity is its only data.
 */
package app.model;

public class Connector {
}
