package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards released keys, once the typed character is in the field, only to the panel's
 * defaultTextColourHexFieldKeyReleased handler; other key events are ignored.
 */
public final class DefaultTextColourHexFieldKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public DefaultTextColourHexFieldKeyListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyReleased(KeyEvent e) {
        panel.defaultTextColourHexFieldKeyReleased(e);
    }
}
