/*
 * Passes every action event unchanged to the panel's mainBorderColourButtonActionPerformed method,
 * using the panel given to the constructor; it keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainBorderColourButtonListener implements
        ActionListener {

    private GeneralPreferencesPanel panel;

    public MainBorderColourButtonListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        panel.mainBorderColourButtonActionPerformed(actionEvent);
    }
}
