/*
 * Forwards each action event unchanged to the panel's mainColourGradientComboBoxActionPerformed;
 * it keeps only the panel it was built with and adds no logic.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainColourGradientListener implements ActionListener{
	public MainColourGradientListener(GeneralPreferencesPanel panel) {
		this.panel = panel;
	}
	private GeneralPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.mainColourGradientComboBoxActionPerformed(event);
	}
}
