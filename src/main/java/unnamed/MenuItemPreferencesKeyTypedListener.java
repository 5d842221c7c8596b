package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys only to MenuItemPreferencesPanel.access$700; presses and releases are
 * ignored.
 */
public final class MenuItemPreferencesKeyTypedListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public MenuItemPreferencesKeyTypedListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyTyped(KeyEvent e) {
        MenuItemPreferencesPanel.access$700(panel, e);
    }
}
