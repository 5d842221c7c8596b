/*
 * Forwards each action event unchanged to the panel's
 * mainTextAlignRightToggleButtonActionPerformed; it keeps only the panel it was built with and
 * adds no logic.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainTextAlignRightListener implements ActionListener{
	public MainTextAlignRightListener(GeneralPreferencesPanel panel) {
		this.panel = panel;
	}
	private GeneralPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.mainTextAlignRightToggleButtonActionPerformed(event);
	}
}
