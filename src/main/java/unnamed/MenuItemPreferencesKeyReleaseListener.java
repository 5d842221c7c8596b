package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases only to nameFieldKeyReleased; presses and typed keys are
 * ignored.
 */
public final class MenuItemPreferencesKeyReleaseListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public MenuItemPreferencesKeyReleaseListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyReleased(KeyEvent e) {
        panel.nameFieldKeyReleased(e);
    }
}
