/*
 * Forwards each action event unchanged to defaultTextColourButtonActionPerformed on the
 * MenuItemPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DefaultTextColourButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public DefaultTextColourButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.defaultTextColourButtonActionPerformed(e);
    }
}
