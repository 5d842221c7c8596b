/*
 * Forwards each action event unchanged to defaultIconColourButtonActionPerformed on the
 * MenuItemPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DefaultIconColourButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public DefaultIconColourButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.defaultIconColourButtonActionPerformed(e);
    }
}
