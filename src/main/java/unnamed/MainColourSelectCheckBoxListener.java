/*
 * Routes the main colour select check box's events to general preferences; unlike instance-method
 * listeners, it calls a static handler.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the panel's dispatchMainColourSelectAction handler in general preferences.
 */
public final class MainColourSelectCheckBoxListener implements
        ActionListener {

    /**
     * This stored panel is the target the static dispatch method receives.
     */
    private GeneralPreferencesPanel panel;

    public MainColourSelectCheckBoxListener(
            GeneralPreferencesPanel preferencesPanel) {
        panel = preferencesPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // The panel goes in as an argument, so the handler acts on this listener's panel.
        GeneralPreferencesPanel.dispatchMainColourSelectAction(panel, actionEvent);
    }
}
