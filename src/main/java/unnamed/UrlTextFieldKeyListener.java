/*
 * Reports each key release in the URL text field to the menu item preferences panel.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class UrlTextFieldKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public UrlTextFieldKeyListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Presses and typed keys fall through to KeyAdapter's empty methods.
     */
    @Override
    public final void keyReleased(KeyEvent event) {
        panel.urlTextFieldKeyReleased(event);
    }
}
