package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys only to defaultIconColourHexFieldKeyTyped; presses and releases are
 * ignored.
 */
public final class MenuItemPreferencesKeyTypedListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public MenuItemPreferencesKeyTypedListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyTyped(KeyEvent e) {
        panel.defaultIconColourHexFieldKeyTyped(e);
    }
}
