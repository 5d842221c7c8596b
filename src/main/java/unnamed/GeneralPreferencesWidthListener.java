package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spinner change events to the panel's mainButtonWidthSpinnerStateChanged handler, one
 * panel per listener.
 */
public final class GeneralPreferencesWidthListener implements ChangeListener {
    private GeneralPreferencesPanel panel;

    public GeneralPreferencesWidthListener(GeneralPreferencesPanel p) {
        panel = p;
    }

    public final void stateChanged(ChangeEvent e) {
        panel.mainButtonWidthSpinnerStateChanged(e);
    }
}
