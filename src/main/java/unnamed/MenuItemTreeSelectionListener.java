package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Forwards menu item tree selection changes to the menu item preferences panel handler.
 */
public final class MenuItemTreeSelectionListener implements
        TreeSelectionListener {

    private MenuItemPreferencesPanel newBrowser_;

    public MenuItemTreeSelectionListener(MenuItemPreferencesPanel itemPreferencesPanel) {
        newBrowser_ = itemPreferencesPanel;
    }

    public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        newBrowser_.menuItemTreeValueChanged(treeSelectionEvent);
    }
}
