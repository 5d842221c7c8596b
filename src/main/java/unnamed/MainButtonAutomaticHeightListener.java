/*
 * Forwards each action event unchanged to the panel's
 * mainButtonAutomaticHeightCheckBoxActionPerformed; the panel passed to the constructor is its
 * only state, and it adds no logic.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainButtonAutomaticHeightListener implements ActionListener{
	public MainButtonAutomaticHeightListener(GeneralPreferencesPanel panel) {
		this.panel = panel;
	}
	private GeneralPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.mainButtonAutomaticHeightCheckBoxActionPerformed(event);
	}
}
