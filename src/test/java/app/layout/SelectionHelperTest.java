/*
 * Tests SelectionHelper against a Graph with two nodes, a and b. It covers which kinds of item are
 * reported as selectable, how selecting a node pulls in self-loop bends, the all-selected checks
 * and selection models, and how collectSelection splits a selected hierarchy into nodes, groups
 * and bends. The graph keeps all selection state, so later steps in a test see earlier selections.
 */
package app.layout;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import e.S.F.GraphTreeSystem;
import e.base.Edge;
import e.base.Index;
import e.base.IndexList;
import e.base.SelectionModel;

public class SelectionHelperTest
{

	private final Graph g = new Graph();
	private final Index a = g.createNode(), b = g.createNode();

	@Test
	public void selectsEachKind()
	{
		// For each of these five kinds, canSelect turns true only once the item is selected.
		Object[] items = { a, g.createEdge( a, b ), new Bend(), new NodeLabel(), new EdgeLabel() };
		for( int i = 0; i < items.length; i++ )
		{
			assertFalse( SelectionHelper.canSelect( g, items[ i ] ) );
			SelectionHelper.setItemSelected( g, items[ i ], true );
			assertTrue( SelectionHelper.canSelect( g, items[ i ] ) );
			SelectionHelper.setItemSelected( g, items[ i ], false );
			assertFalse( g.isSelected( items[ i ] ) );
		}
		// A plain string gives false even when marked selected, and so does null.
		g.setSelected( "x", true );
		assertFalse( SelectionHelper.canSelect( g, "x" ) );
		assertFalse( SelectionHelper.canSelect( g, null ) );
	}

	@Test
	public void selectNodeTakesSelfLoopBends()
	{
		Bend loop = g.getRealizer( g.createEdge( a, a ) ).addBend();
		Bend out = g.getRealizer( g.createEdge( a, b ) ).addBend();
		Bend in = g.getRealizer( g.createEdge( b, a ) ).addBend();
		SelectionHelper.selectNode( g, a );
		assertTrue( g.isSelected( a ) && g.isSelected( loop ) );
		// Bends on edges to or from the other node stay unselected, and so does the other node
		// itself.
		assertFalse( g.isSelected( out ) || g.isSelected( in ) || g.isSelected( b ) );
		SelectionHelper.deselectNode( g, a );
		assertFalse( g.isSelected( a ) || g.isSelected( loop ) );
	}

	@Test
	public void allSelectedAndModels()
	{
		Edge e = g.createEdge( a, b ), f = g.createEdge( b, a );
		g.setSelected( a, true );
		g.setSelected( e, true );
		assertFalse( SelectionHelper.allNodesSelected( g ) );
		assertFalse( SelectionHelper.allEdgesSelected( g ) );
		SelectionModel m = SelectionHelper.createNodeSelectionModel( g );
		// The node selection model also answers for edges.
		assertEquals( Arrays.asList( new Object[] { Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE } ),
				Arrays.asList( new Object[] { m.get( a ), m.get( b ), m.get( e ), m.get( f ) } ) );
		assertEquals( Boolean.FALSE, SelectionHelper.createNodeModel( g ).get( b ) );
		assertEquals( Boolean.TRUE, SelectionHelper.createEdgeModel( g ).get( e ) );
		SelectionHelper.selectAll( g );
		g.setSelected( f, true );
		// Both checks hold once every node and edge is selected.
		assertTrue( SelectionHelper.allNodesSelected( g ) );
		assertTrue( SelectionHelper.allEdgesSelected( g ) );
	}

	@Test
	public void collectSelection()
	{
		IndexList nodes = new IndexList(), groups = new IndexList();
		BendList bends = new BendList();
		SelectionHelper.collectSelection( g, nodes, groups, bends );
		// With nothing selected, all three lists stay empty.
		assertTrue( nodes.isEmpty() && groups.isEmpty() && bends.isEmpty() );

		// top > group (selected) > a (selected), c, h > gc; out under top
		GraphTreeSystem t = new GraphTreeSystem( g );
		Index top = g.createNode(), group = g.createNode(), c = g.createNode(), h = g.createNode(), gc = g.createNode(), out = g.createNode();
		t.setParentNode( group, top );
		t.setParentNode( out, top );
		t.setParentNode( c, group );
		t.setParentNode( h, group );
		t.setParentNode( a, group );
		t.setParentNode( gc, h );
		EdgeRealizer inner = g.getRealizer( g.createEdge( c, gc ) );
		Bend kept = inner.addBend(), sel = inner.addBend();
		g.getRealizer( g.createEdge( c, out ) ).addBend();
		g.setSelected( sel, true );
		g.setSelected( group, true );
		g.setSelected( a, true );
		// Here nodes gets the unselected members under the selected group: c, h, then h's child
		// gc. groups gets top, the parent of the selected group. bends gets only kept, since sel
		// is itself selected and the other bend's edge leaves the group.
		SelectionHelper.collectSelection( g, nodes, groups, bends );
		assertEquals( Arrays.asList( new Object[] { c, h, gc } ), nodes );
		assertEquals( Arrays.asList( new Object[] { top } ), groups );
		assertEquals( Arrays.asList( new Object[] { kept } ), bends );

		// a selected group ahead of its selected member gives each bend once
		Index first = g.createNode(), member = g.createNode();
		t.setParentNode( member, first );
		Bend once = g.getRealizer( g.createEdge( member, member ) ).addBend();
		g.setSelected( first, true );
		g.setSelected( member, true );
		bends = new BendList();
		// nodes may be null; kept is reported again because group is still selected.
		SelectionHelper.collectSelection( g, null, new IndexList(), bends );
		// once appears a single time although both first and member are selected.
		assertEquals( Arrays.asList( new Object[] { kept, once } ), bends );
	}
}
