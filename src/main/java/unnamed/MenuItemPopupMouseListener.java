package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Press and release are both forwarded, since the platform popup trigger may arrive on either
 * event.
 */
public final class MenuItemPopupMouseListener extends MouseAdapter {

    private MenuItemPreferencesPanel newBrowser_;

    public MenuItemPopupMouseListener(MenuItemPreferencesPanel itemPreferencesPanel) {
        newBrowser_ = itemPreferencesPanel;
    }

    public void mousePressed(MouseEvent mouseEvent) {
        newBrowser_.menuItemShowPopup(mouseEvent);
    }

    public void mouseReleased(MouseEvent mouseEvent) {
        newBrowser_.menuItemShowPopup(mouseEvent);
    }

}
