/*
 * Lets the new project menu item's action events reach the main frame, which need not implement
 * ActionListener itself.
 */
package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the frame's newProjectMenuItemActionPerformed.
 */
public final class NewProjectMenuItemListener implements ActionListener{
	public NewProjectMenuItemListener(MainFrame frame) {
		this.frame = frame;
	}
	/**
	 * Set once at construction; a null frame throws on the first event.
	 */
	private MainFrame frame;
	public final void actionPerformed(ActionEvent event) {
		frame.newProjectMenuItemActionPerformed(event);
	}
}
