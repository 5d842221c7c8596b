/*
 * Forwards each change event unchanged to mainButtonWidthSpinnerStateChanged on the
 * GeneralPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MainButtonWidthSpinnerListener implements ChangeListener {
    private GeneralPreferencesPanel panel;

    public MainButtonWidthSpinnerListener(GeneralPreferencesPanel p) {
        panel = p;
    }

    public final void stateChanged(ChangeEvent e) {
        panel.mainButtonWidthSpinnerStateChanged(e);
    }
}
