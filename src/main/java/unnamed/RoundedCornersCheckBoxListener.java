/*
 * Passes each rounded corners check box action on to the general preferences panel, which does all
 * handling.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RoundedCornersCheckBoxListener implements ActionListener {
    private GeneralPreferencesPanel panel;

    public RoundedCornersCheckBoxListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * The same event object is handed over unchanged.
     */
    public final void actionPerformed(ActionEvent event) {
        panel.roundedCornersCheckBoxActionPerformed(event);
    }
}
