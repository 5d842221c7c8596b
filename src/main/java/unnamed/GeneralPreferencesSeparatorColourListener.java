package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks only to the panel's mainSeparatorColourButtonMouseClicked handler; other
 * events are ignored.
 */
public final class GeneralPreferencesSeparatorColourListener extends MouseAdapter {
    private GeneralPreferencesPanel panel;

    public GeneralPreferencesSeparatorColourListener(GeneralPreferencesPanel p) {
        panel = p;
    }

    public final void mouseClicked(MouseEvent e) {
        panel.mainSeparatorColourButtonMouseClicked(e);
    }
}
