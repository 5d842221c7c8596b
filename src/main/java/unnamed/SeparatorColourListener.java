package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to a 'change colour' button on the preferences document.
 */
public final class SeparatorColourListener implements ActionListener {

    private GeneralPreferencesPanel panel;

    public SeparatorColourListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

        public final void actionPerformed(ActionEvent e) {
         // Every action event is forwarded unchanged; the panel passed to the constructor must not
         // be null.
         panel.subMenuSeparatorColourButtonActionPerformed(e);
         }
}
