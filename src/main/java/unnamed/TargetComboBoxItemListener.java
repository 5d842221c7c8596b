package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Both the select and the deselect events reach targetComboBoxItemStateChanged, so the handler
 * sees two per change.
 */
public final class TargetComboBoxItemListener implements ItemListener {
    private MenuItemPreferencesPanel panel;

    public TargetComboBoxItemListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent event) {
        panel.targetComboBoxItemStateChanged(event);
    }
}
