package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards released keys, once the typed character is in the field, only to
 * defaultIconColourHexFieldKeyReleased; presses and typed keys are ignored.
 */
public final class DefaultIconColourHexFieldKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public DefaultIconColourHexFieldKeyListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyReleased(KeyEvent e) {
        panel.defaultIconColourHexFieldKeyReleased(e);
    }
}
