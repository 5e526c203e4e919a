/*
 * Collector buffers indexes, links and nodes added to it and later applies them to the graph it
 * was given. assignIndexes numbers the collected nodes by their order in the list and passes each
 * connector's Index, found in the graph's connectorIndex, to the graph's indexAssigner.
 * transferAll works on graph.graphNodes alone: it removes the current entries, adds the collected
 * indexes, then removes the collected edges.
 */
package app.model;

import app.model.Connector;
import app.util.Cursor;
import app.util.Edge;
import app.util.EdgeCursor;
import app.util.Index;
import app.util.IndexCursor;
import app.util.IndexList;
import app.util.LinkList;
import app.util.NodeList;

/**
 * This class is responsible for holding all "new" data
 * and transferring it into the appropriate graph.
 * 
 */
class Collector {

	/**
	 * The graph whose connectorIndex, indexAssigner and graphNodes fields the methods read and
	 * change.
	 */
	private final Graph graph;
	
	private IndexList indexes;
	private LinkList links;
	private NodeList nodes;

	public Collector(Graph graph) {
		this.graph = graph;
		indexes = new IndexList();
		links = new LinkList();
		nodes = new NodeList();
	}

	public void addIndex(Index index) {
		indexes.add(index);
	}

	public void addLink(Edge edge) {
		links.add(edge);
	}

	public void addNode(Node node) {
		nodes.add(node);
	}

	public String toString() {
		Node[] nds = getNodes();
		StringBuffer buff = new StringBuffer();

		for (int i = 0; i < nds.length; i++)
			buff.append(nds[i].toString() + "\n");

		return buff.toString();
	}

	/**
	 * Nodes are copied in cursor order into an array sized by nodes.size(), so an empty list gives
	 * an empty array.
	 */
	public Node[] getNodes() {
		Node[] nds = new Node[nodes.size()];

		Cursor idx = nodes.cursor();
		int i = 0;

		while (idx.ok()) {
			nds[i++] = (Node) idx.current();
			idx.next();
		}

		return nds;
	}

	// Every connector of the i-th node gets the index number i
	public void assignIndexes() {
		Connector conn;
		Index index;
		int i = 0;

		Cursor idx1;
		Cursor idx2;

		idx1 = nodes.cursor();

		while (idx1.ok()) {
			idx2 = ((Node) idx1.current()).getConnectors().cursor();
			while (idx2.ok()) {
				conn = (Connector) idx2.current();
				index = (Index) graph.connectorIndex.get(conn);
				graph.indexAssigner.assign(index, i);
				idx2.next();
			}
			// The counter moves once per node, not per connector: with nodes of two and three
			// connectors, the first two connectors get 0 and the next three get 1.
			i++;
			idx1.next();
		}
	}

	public void transferAll() {
		IndexCursor cur;

		// Each value the cursor yields is removed before any collected index is added.
		cur = graph.graphNodes.cursor();
		while (cur.ok()) {
			graph.graphNodes.remove(cur.value());
			cur.next();
		}

		cur = indexes.cursor();
		while (cur.ok()) {
			graph.graphNodes.add(cur.value());
			cur.next();
		}

		// Removal of the collected links comes last, after the indexes have been added.
		EdgeCursor edgeCur = links.cursor();

		while (edgeCur.ok()) {
			graph.graphNodes.remove(edgeCur.edge());
			edgeCur.next();
		}
	}

}
