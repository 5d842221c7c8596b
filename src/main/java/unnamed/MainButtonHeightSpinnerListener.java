/*
 * Forwards each ChangeEvent unchanged to the panel's mainButtonHeightSpinnerStateChanged, so the
 * panel method decides what a change means; only the panel reference is kept.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MainButtonHeightSpinnerListener implements ChangeListener{
	public MainButtonHeightSpinnerListener(GeneralPreferencesPanel panel) {
		this.panel = panel;
	}
	private GeneralPreferencesPanel panel;
	public final void stateChanged(ChangeEvent event) {
		panel.mainButtonHeightSpinnerStateChanged(event);
	}
}
