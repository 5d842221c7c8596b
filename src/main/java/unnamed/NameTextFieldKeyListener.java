package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases only to nameTextFieldKeyReleased; presses and typed keys are
 * ignored.
 */
public final class NameTextFieldKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public NameTextFieldKeyListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void keyReleased(KeyEvent e) {
        panel.nameTextFieldKeyReleased(e);
    }
}
