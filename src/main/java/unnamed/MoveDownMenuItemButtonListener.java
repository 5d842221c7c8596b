package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to moveDownMenuItemButtonActionPerformed for the panel given at
 * construction.
 */
public final class MoveDownMenuItemButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public MoveDownMenuItemButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.moveDownMenuItemButtonActionPerformed(e);
    }
}
