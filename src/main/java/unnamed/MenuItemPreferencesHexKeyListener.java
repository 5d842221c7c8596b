package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards typed keys only to the panel's defaultTextColourHexFieldKeyTyped handler; other key
 * events are ignored.
 */
public final class MenuItemPreferencesHexKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public MenuItemPreferencesHexKeyListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyTyped(KeyEvent e) {
        panel.defaultTextColourHexFieldKeyTyped(e);
    }
}
