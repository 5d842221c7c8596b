/*
 * Passes every action event unchanged to the panel's mainMenuWebFontComboBoxActionPerformed
 * method, using the panel given to the constructor; it keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainMenuWebFontListener implements ActionListener {

    private GeneralPreferencesPanel panel;

    public MainMenuWebFontListener(GeneralPreferencesPanel generalPreferencesPanel) {
        panel = generalPreferencesPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        panel.mainMenuWebFontComboBoxActionPerformed(actionEvent);
    }
}
