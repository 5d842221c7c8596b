package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards main menu web font size combo box actions to the preferences panel handler.
 */
public final class MainMenuWebFontSizeComboListener implements ActionListener {

    private GeneralPreferencesPanel newBrowser_;

    public MainMenuWebFontSizeComboListener(GeneralPreferencesPanel generalPreferencesPanel) {
        newBrowser_ = generalPreferencesPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        newBrowser_.mainMenuWebFontSizeComboBoxActionPerformed(actionEvent);
    }
}
