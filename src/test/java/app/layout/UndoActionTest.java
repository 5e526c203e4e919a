/*
 * Checks that an EditorPanel's first component is a button whose action is enabled only while an
 * edit can be undone: clicking undoes it once.
 */
package app.layout;

import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.AbstractUndoableEdit;

import org.junit.Test;

public class UndoActionTest
{
	@Test
	public void undoButton()
	{
		EditorPanel p = new EditorPanel();
		JButton b = (JButton)p.getComponent( 0 );
		assertFalse( b.getAction().isEnabled() );
		final int[] undone = { 0 };
		p.undoableEditHappened( new UndoableEditEvent( p, new AbstractUndoableEdit() {
			public void undo() { super.undo(); undone[0]++; }
		} ) );
		assertTrue( b.getAction().isEnabled() );
		b.doClick( 0 );
		assertEquals( 1, undone[0] );
		assertFalse( b.getAction().isEnabled() );
	}
}
