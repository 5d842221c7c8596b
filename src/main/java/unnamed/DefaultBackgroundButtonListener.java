/*
 * Forwards each action event unchanged to defaultBackgroundButtonActionPerformed on the
 * MenuItemPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DefaultBackgroundButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public DefaultBackgroundButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.defaultBackgroundButtonActionPerformed(e);
    }
}
