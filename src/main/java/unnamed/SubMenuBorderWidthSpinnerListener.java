/*
 * Passes every change event unchanged to the panel's subMenuBorderWidthSpinnerStateChanged method,
 * using the panel given to the constructor; it keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class SubMenuBorderWidthSpinnerListener implements
        ChangeListener {

    private GeneralPreferencesPanel panel;

    public SubMenuBorderWidthSpinnerListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        panel.subMenuBorderWidthSpinnerStateChanged(changeEvent);
    }

}
