/*
 * Forwards each change event unchanged to mousePropertiesTabbedPaneStateChanged on the
 * MenuItemPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MousePropertiesTabListener implements ChangeListener {
    private MenuItemPreferencesPanel panel;

    public MousePropertiesTabListener(MenuItemPreferencesPanel p) {
        panel = p;
    }

    public final void stateChanged(ChangeEvent e) {
        panel.mousePropertiesTabbedPaneStateChanged(e);
    }
}
