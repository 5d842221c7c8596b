/*
 * Routes item state changes from the menu icon combo box to the menu item preferences panel.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public final class MenuIconItemStateListener implements ItemListener {
    private MenuItemPreferencesPanel panel;

    public MenuIconItemStateListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * No filtering by kind of state change happens here.
     */
    public final void itemStateChanged(ItemEvent event) {
        panel.menuIconComboBoxItemStateChanged(event);
    }
}
