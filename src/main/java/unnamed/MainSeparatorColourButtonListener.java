package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards main separator colour button actions to the general preferences panel.
 */
public final class MainSeparatorColourButtonListener implements
        ActionListener {

    private GeneralPreferencesPanel newBrowser_;

    public MainSeparatorColourButtonListener(GeneralPreferencesPanel panel) {
        newBrowser_ = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        newBrowser_.mainSeparatorColourButtonActionPerformed(actionEvent);
    }
}
