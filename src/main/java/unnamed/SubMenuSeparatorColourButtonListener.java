package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to the sub menu separator colour button of the general preferences panel.
 */
public final class SubMenuSeparatorColourButtonListener implements ActionListener {

    private GeneralPreferencesPanel panel;

    public SubMenuSeparatorColourButtonListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event is forwarded unchanged; the panel passed to the constructor must not
        // be null.
        panel.subMenuSeparatorColourButtonActionPerformed(e);
    }
}
