/*
 * Passes every tree selection event unchanged to the panel's menuItemTreeValueChanged method,
 * using the panel given to the constructor; it keeps no other state.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public final class MenuItemTreeSelectionListener implements
        TreeSelectionListener {

    private MenuItemPreferencesPanel panel;

    public MenuItemTreeSelectionListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        panel.menuItemTreeValueChanged(treeSelectionEvent);
    }
}
