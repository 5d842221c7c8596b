package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to defaultItalicToggleButtonActionPerformed for the panel given at
 * construction.
 */
public final class DefaultItalicToggleButtonListener implements ActionListener {
    private MenuItemPreferencesPanel panel;

    public DefaultItalicToggleButtonListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.defaultItalicToggleButtonActionPerformed(e);
    }
}
