package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to defaultBoldToggleButtonActionPerformed for the panel given at
 * construction.
 */
public final class DefaultBoldToggleButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public DefaultBoldToggleButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.defaultBoldToggleButtonActionPerformed(e);
    }
}
