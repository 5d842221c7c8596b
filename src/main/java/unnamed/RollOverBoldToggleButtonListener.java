package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's rollOverBoldToggleButtonActionPerformed and keeps no
 * state.
 */
public final class RollOverBoldToggleButtonListener implements ActionListener{
	public RollOverBoldToggleButtonListener(MenuItemPreferencesPanel panel) {
		this.panel = panel;
	}
	private MenuItemPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.rollOverBoldToggleButtonActionPerformed(event);
	}
}
