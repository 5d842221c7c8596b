/*
 * Forwards action events from the sub border colour button to the general preferences panel, which
 * owns all the handling logic.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SubBorderColourButtonActionListener implements ActionListener {
    /**
     * Assigned only in the constructor.
     */
    private GeneralPreferencesPanel panel;

    public SubBorderColourButtonActionListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.subBorderColourButtonActionPerformed(event);
    }
}
