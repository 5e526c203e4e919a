/*
 * Package-visible state of a model graph: a connector-to-index map, the index numbering and the
 * node list.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

import app.util.IndexList;

public class Graph {

	// Connector to app.util.Index
	final Map connectorIndex = new HashMap();
	final IndexAssigner indexAssigner = new IndexAssigner();
	final IndexList graphNodes = new IndexList();
}
