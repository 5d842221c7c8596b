/*
 * Relays each action from the share sub menu item mouse settings check box to the menu item
 * preferences panel.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ShareSubMenuItemMouseSettingsListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public ShareSubMenuItemMouseSettingsListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Forwards without any checks.
     */
    public final void actionPerformed(ActionEvent e) {
        panel.shareSubMenuItemMouseSettingsCheckBoxActionPerformed(e);
    }
}
