/*
 * Passes each action event unchanged to the panel's
 * defaultTextColourDisabledCheckBoxActionPerformed, so that panel method holds all the logic; this
 * listener keeps only the panel reference.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DefaultTextColourDisabledListener implements ActionListener{
	public DefaultTextColourDisabledListener(MenuItemPreferencesPanel panel) {
		this.panel = panel;
	}
	private MenuItemPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.defaultTextColourDisabledCheckBoxActionPerformed(event);
	}
}
