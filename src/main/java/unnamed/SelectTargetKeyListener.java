package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Reacts to key release, not key press, so the handler runs after the field has changed.
 */
public final class SelectTargetKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public SelectTargetKeyListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        panel.selectTargetKeyReleased(event);
    }
}
