/*
 * Tests Collector over a Graph. Nodes keep their insertion order in getNodes and in toString.
 * assignIndexes numbers each connector's index by its node's position. transferAll replaces the
 * graph's node list with the collected indexes, leaving out any that were also added as links.
 */
package app.model;

import static org.junit.Assert.*;

import org.junit.Test;

import app.util.Edge;
import app.util.Index;

public class CollectorTest {

	@Test
	public void listsAndNumbersNodesInOrder() {
		Graph graph = new Graph();
		Collector collector = new Collector(graph);
		Node a = new Node("a"), empty = new Node("empty"), c = new Node("c");
		Connector a1 = new Connector(), a2 = new Connector(), c1 = new Connector();
		a.getConnectors().add(a1);
		a.getConnectors().add(a2);
		c.getConnectors().add(c1);
		Index ia = new Index(), ic = new Index();
		graph.connectorIndex.put(a1, ia);
		graph.connectorIndex.put(a2, ia);
		graph.connectorIndex.put(c1, ic);
		collector.addNode(a);
		collector.addNode(empty);
		collector.addNode(c);

		assertArrayEquals(new Node[] { a, empty, c }, collector.getNodes());
		assertEquals("a\nempty\nc\n", collector.toString());
		// a is at position 0 and c at position 2, because the connectorless node still takes
		// position 1; both of a's connectors share ia.
		collector.assignIndexes();
		assertEquals(Integer.valueOf(0), graph.indexAssigner.numbers.get(ia));
		assertEquals(Integer.valueOf(2), graph.indexAssigner.numbers.get(ic));
	}

	@Test
	public void transferReplacesGraphNodesAndDropsLinks() {
		Graph graph = new Graph();
		Collector collector = new Collector(graph);
		Index old = new Index(), kept = new Index();
		Edge link = new Edge(), linkAsIndex = new Edge();
		graph.graphNodes.add(old);
		collector.addIndex(kept);
		collector.addIndex(linkAsIndex);
		collector.addIndex(link);
		collector.addLink(link);
		collector.addLink(linkAsIndex);

		// old is dropped, and both edges are left out because they were also added as links; a
		// second transfer gives the same single entry.
		collector.transferAll();
		assertEquals(1, graph.graphNodes.size());
		assertSame(kept, graph.graphNodes.get(0));
		collector.transferAll();
		assertEquals(1, graph.graphNodes.size());
		assertSame(kept, graph.graphNodes.get(0));
	}
}
