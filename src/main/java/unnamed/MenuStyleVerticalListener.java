/*
 * Binds one GeneralPreferencesPanel, fixed at construction, to an ActionListener slot; the panel
 * method does all the work.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's menuStyleVerticalRadioButtonActionPerformed
 * handler.
 */
public final class MenuStyleVerticalListener implements ActionListener{
	public MenuStyleVerticalListener(GeneralPreferencesPanel panel) {
		this.panel = panel;
	}
	/**
	 * Set only by the constructor and never reassigned in this class, although it is not declared
	 * final.
	 */
	private GeneralPreferencesPanel panel;
	public final void actionPerformed(ActionEvent event) {
		panel.menuStyleVerticalRadioButtonActionPerformed(event);
	}
}
