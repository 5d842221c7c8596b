/*
 * Passes each action from the custom button width check box straight to the menu item preferences
 * panel's handler.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ButtonWidthCustomCheckBoxListener implements ActionListener {
    /**
     * Set once by the constructor and never reassigned.
     */
    private MenuItemPreferencesPanel panel;

    public ButtonWidthCustomCheckBoxListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.buttonWidthCustomCheckBoxActionPerformed(event);
    }
}
