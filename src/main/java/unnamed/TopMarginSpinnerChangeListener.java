/*
 * Passes every change event from the top margin spinner to the general preferences panel, which
 * does all handling.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class TopMarginSpinnerChangeListener implements ChangeListener {
    private GeneralPreferencesPanel panel;

    public TopMarginSpinnerChangeListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Called for each spinner change.
     */
    public final void stateChanged(ChangeEvent event) {
        panel.topMarginSpinnerStateChanged(event);
    }
}
