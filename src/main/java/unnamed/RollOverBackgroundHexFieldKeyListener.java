package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only released keys, once the typed character is in the field, are forwarded to the menu item
 * panel. Presses and typed keys are ignored.
 */
public final class RollOverBackgroundHexFieldKeyListener extends KeyAdapter {

    private MenuItemPreferencesPanel newBrowser_;

    public RollOverBackgroundHexFieldKeyListener(MenuItemPreferencesPanel itemPreferencesPanel) {
        newBrowser_ = itemPreferencesPanel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        newBrowser_.rollOverBackgroundHexFieldKeyTyped(keyEvent);
    }

}
