/*
 * Passes every change event unchanged to the panel's mainMenuBorderWidthSpinnerStateChanged
 * method, using the panel given to the constructor; it keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MainMenuBorderWidthSpinnerListener implements
        ChangeListener {

    private GeneralPreferencesPanel panel;

    public MainMenuBorderWidthSpinnerListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        panel.mainMenuBorderWidthSpinnerStateChanged(changeEvent);
    }

}
