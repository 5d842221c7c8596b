package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Both the select and the deselect events reach selectTargetStateChanged, so the handler sees two
 * per change.
 */
public final class SelectTargetItemListener implements ItemListener {
    private MenuItemPreferencesPanel panel;

    public SelectTargetItemListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent event) {
        panel.selectTargetStateChanged(event);
    }
}
