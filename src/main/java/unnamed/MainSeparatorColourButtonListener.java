/*
 * Passes every action event unchanged to the panel's mainSeparatorColourButtonActionPerformed
 * method, using the panel given to the constructor; it keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainSeparatorColourButtonListener implements
        ActionListener {

    private GeneralPreferencesPanel panel;

    public MainSeparatorColourButtonListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        panel.mainSeparatorColourButtonActionPerformed(actionEvent);
    }
}
