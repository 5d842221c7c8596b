/*
 * Forwards each action event unchanged to the panel's rollOverTextColourButtonActionPerformed; it
 * keeps only the panel it was built with and adds no logic.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RollOverTextColourButtonListener implements ActionListener{
	public RollOverTextColourButtonListener(MenuItemPreferencesPanel panel) {
		this.panel = panel;
	}
	private MenuItemPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.rollOverTextColourButtonActionPerformed(event);
	}
}
