/*
 * Reports the mouse leaving the name text field to the menu item preferences panel.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class NameTextFieldMouseListener extends MouseAdapter {
    private MenuItemPreferencesPanel panel;

    public NameTextFieldMouseListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Only mouse exit is overridden; other mouse events keep the empty MouseAdapter behaviour.
     */
    @Override
    public final void mouseExited(MouseEvent event) {
        panel.nameTextFieldMouseExited(event);
    }
}
