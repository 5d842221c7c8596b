package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to addMenuItemButtonActionPerformed for the panel given at
 * construction.
 */
public final class AddMenuItemButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public AddMenuItemButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.addMenuItemButtonActionPerformed(e);
    }
}
