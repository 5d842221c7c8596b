/*
 * Forwards action events from the rollover background button to the menu item preferences panel's
 * handler, without inspecting them.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RollOverBackgroundButtonListener implements ActionListener {

    /**
     * Target panel, assigned once in the constructor.
     */
    private MenuItemPreferencesPanel panel;

    public RollOverBackgroundButtonListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.rollOverBackgroundButtonActionPerformed(event);
    }
}
