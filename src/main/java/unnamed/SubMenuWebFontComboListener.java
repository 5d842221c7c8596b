package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards sub menu web font combo box actions to the general preferences panel handler.
 */
public final class SubMenuWebFontComboListener implements ActionListener {

    private GeneralPreferencesPanel newBrowser_;

    public SubMenuWebFontComboListener(GeneralPreferencesPanel generalPreferencesPanel) {
        newBrowser_ = generalPreferencesPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        newBrowser_.subMenuWebFontComboBoxActionPerformed(actionEvent);
    }
}
