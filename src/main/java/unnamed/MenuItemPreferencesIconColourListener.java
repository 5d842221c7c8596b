package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the panel's defaultIconColourButtonActionPerformed handler, one panel
 * per listener.
 */
public final class MenuItemPreferencesIconColourListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public MenuItemPreferencesIconColourListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.defaultIconColourButtonActionPerformed(e);
    }
}
