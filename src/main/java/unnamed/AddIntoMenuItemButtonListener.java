package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to addIntoMenuItemButtonActionPerformed for the panel given at
 * construction.
 */
public final class AddIntoMenuItemButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public AddIntoMenuItemButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.addIntoMenuItemButtonActionPerformed(e);
    }
}
