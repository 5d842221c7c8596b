/*
 * Sends both mouse presses and mouse releases to the same panel method, menuItemShowPopup. Clicks
 * and all other mouse events fall to MouseAdapter's empty defaults.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class MenuItemTreeMouseListener extends MouseAdapter {

    private MenuItemPreferencesPanel panel;

    public MenuItemTreeMouseListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent mouseEvent) {
        panel.menuItemShowPopup(mouseEvent);
    }

    public void mouseReleased(MouseEvent mouseEvent) {
        panel.menuItemShowPopup(mouseEvent);
    }

}
