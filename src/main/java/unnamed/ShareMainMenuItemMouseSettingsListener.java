/*
 * Forwards each action event unchanged to shareMainMenuItemMouseSettingsCheckBoxActionPerformed on
 * the MenuItemPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ShareMainMenuItemMouseSettingsListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public ShareMainMenuItemMouseSettingsListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.shareMainMenuItemMouseSettingsCheckBoxActionPerformed(e);
    }
}
