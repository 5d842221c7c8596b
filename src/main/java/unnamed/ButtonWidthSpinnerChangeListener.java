/*
 * Hands every change event from the button width spinner to the menu item preferences panel, which
 * does the actual work.
 */
package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ButtonWidthSpinnerChangeListener implements ChangeListener {
    private MenuItemPreferencesPanel panel;

    public ButtonWidthSpinnerChangeListener(MenuItemPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void stateChanged(ChangeEvent event) {
        // The event is passed through unchanged.
        panel.buttonWidthSpinnerStateChanged(event);
    }
}
