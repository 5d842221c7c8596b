/*
 * Relays left margin spinner change events to the general preferences panel; the listener itself
 * holds only the panel reference.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class LeftMarginSpinnerChangeListener implements ChangeListener {
    private GeneralPreferencesPanel panel;

    public LeftMarginSpinnerChangeListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent event) {
        // The event goes on as received.
        panel.leftMarginSpinnerStateChanged(event);
    }
}
