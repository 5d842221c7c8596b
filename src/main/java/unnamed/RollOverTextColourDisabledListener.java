/*
 * Sends each action from the rollover text colour disabled check box to the menu item preferences
 * panel for handling.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RollOverTextColourDisabledListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public RollOverTextColourDisabledListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Nothing is done before or after the panel call.
     */
    public final void actionPerformed(ActionEvent event) {
        panel.rollOverTextColourDisabledCheckBoxActionPerformed(event);
    }
}
