/*
 * Forwards each action event unchanged to the panel's rollOverIconColourButtonActionPerformed; it
 * keeps only the panel it was built with and adds no logic.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RollOverIconColourButtonListener implements ActionListener{
	public RollOverIconColourButtonListener(MenuItemPreferencesPanel panel) {
		this.panel = panel;
	}
	private MenuItemPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.rollOverIconColourButtonActionPerformed(event);
	}
}
