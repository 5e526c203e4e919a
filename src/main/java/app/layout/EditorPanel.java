/*
 * Collects every reported edit in one UndoManager and keeps the undo button's enabled state
 * matched to canUndo.
 */
package app.layout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * A panel whose undo button undoes the edits reported to it.
 */
public class EditorPanel extends JPanel implements UndoableEditListener
{

	private final UndoManager manager = new UndoManager();
	private final UndoAction undoAction = new UndoAction( this );

	public EditorPanel()
	{
		add( new JButton( undoAction ) );
	}

	public void undoableEditHappened( UndoableEditEvent event )
	{
		manager.addEdit( event.getEdit() );
		// Refreshed after each edit, because an added edit can make undo possible.
		updateActions( this );
	}

	/**
	 * Does not refresh the button itself, so updateActions has to follow before the button can
	 * turn off.
	 */
	void undo()
	{
		manager.undo();
	}

	static void updateActions( EditorPanel panel )
	{
		panel.undoAction.setEnabled( panel.manager.canUndo() );
	}
}
