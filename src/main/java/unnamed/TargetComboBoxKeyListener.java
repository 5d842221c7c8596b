/*
 * Forwards key releases from the target combo box to the menu item preferences panel.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class TargetComboBoxKeyListener extends KeyAdapter {
    private MenuItemPreferencesPanel panel;

    public TargetComboBoxKeyListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Fires on release only; presses and typed keys are ignored.
     */
    @Override
    public final void keyReleased(KeyEvent event) {
        panel.targetComboBoxKeyReleased(event);
    }
}
