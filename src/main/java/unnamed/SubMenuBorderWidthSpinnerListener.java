package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards sub menu border width spinner changes to the general preferences panel.
 */
public final class SubMenuBorderWidthSpinnerListener implements
        ChangeListener {

    private GeneralPreferencesPanel newBrowser_;

    public SubMenuBorderWidthSpinnerListener(GeneralPreferencesPanel panel) {
        newBrowser_ = panel;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        newBrowser_.subMenuBorderWidthSpinnerStateChanged(changeEvent);
    }

}
