/*
 * Swing action labelled Undo that calls the owning EditorPanel's undo, then
 * EditorPanel.updateActions; it starts disabled.
 */
package app.layout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class UndoAction extends AbstractAction
{

	private final EditorPanel owner;

	UndoAction( EditorPanel panel )
	{
		super( "Undo" );
		owner = panel;
		setEnabled( false );
	}

	public void actionPerformed( ActionEvent event )
	{
		owner.undo();
		EditorPanel.updateActions( owner );
	}
}
