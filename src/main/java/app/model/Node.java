/*
 * A named model node that holds its connectors in a list; toString returns the name.
 */
package app.model;

import app.util.NodeList;

public class Node {

	private final String name;
	private final NodeList connectors = new NodeList();

	public Node(String name) {
		this.name = name;
	}

	public NodeList getConnectors() {
		return connectors;
	}

	public String toString() {
		return name;
	}
}
