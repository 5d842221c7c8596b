package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards sub colour select check box actions to the general preferences panel.
 */
public final class SubColourSelectCheckBoxListener implements
        ActionListener {

    private GeneralPreferencesPanel newBrowser_;

    public SubColourSelectCheckBoxListener(GeneralPreferencesPanel panel) {
        newBrowser_ = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        newBrowser_.subColourSelectCheckBoxActionPerformed(actionEvent);
    }
}
