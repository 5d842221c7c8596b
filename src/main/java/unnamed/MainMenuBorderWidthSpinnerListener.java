package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards main menu border width spinner changes to the general preferences panel.
 */
public final class MainMenuBorderWidthSpinnerListener implements
        ChangeListener {

    private GeneralPreferencesPanel newBrowser_;

    public MainMenuBorderWidthSpinnerListener(GeneralPreferencesPanel panel) {
        newBrowser_ = panel;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        newBrowser_.mainMenuBorderWidthSpinnerStateChanged(changeEvent);
    }

}
