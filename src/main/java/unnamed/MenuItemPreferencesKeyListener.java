package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only typed keys are forwarded to the menu item panel. Presses and releases are ignored.
 */
public final class MenuItemPreferencesKeyListener extends KeyAdapter {

    private MenuItemPreferencesPanel newBrowser_;

    public MenuItemPreferencesKeyListener(MenuItemPreferencesPanel itemPreferencesPanel) {
        newBrowser_ = itemPreferencesPanel;
    }

    public void keyTyped(KeyEvent keyEvent) {
        newBrowser_.rollOverBackgroundHexFieldKeyTyped(keyEvent);
    }

}
