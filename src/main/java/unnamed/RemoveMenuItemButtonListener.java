package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to removeMenuItemButtonActionPerformed for the panel given at
 * construction.
 */
public final class RemoveMenuItemButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public RemoveMenuItemButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.removeMenuItemButtonActionPerformed(e);
    }
}
