package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only released keys, once the typed character is in the field, are forwarded to the menu item
 * panel. Presses and typed keys are ignored.
 */
public final class RollOverBackgroundHexFieldKeyListener extends KeyAdapter {

    private MenuItemPreferencesPanel panel;

    public RollOverBackgroundHexFieldKeyListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        panel.rollOverBackgroundHexFieldKeyReleased(keyEvent);
    }

}
