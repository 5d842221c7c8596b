package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to moveUpMenuItemButtonActionPerformed for the panel given at
 * construction.
 */
public final class MoveUpMenuItemButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public MoveUpMenuItemButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.moveUpMenuItemButtonActionPerformed(e);
    }
}
