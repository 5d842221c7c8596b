/*
 * Forwards only mouse clicks to mainSeparatorColourButtonMouseClicked on the
 * GeneralPreferencesPanel given at construction; MouseAdapter's empty methods drop other mouse
 * events.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class MainSeparatorColourButtonMouseListener extends MouseAdapter {
    private GeneralPreferencesPanel panel;

    public MainSeparatorColourButtonMouseListener(GeneralPreferencesPanel p) {
        panel = p;
    }

    public final void mouseClicked(MouseEvent e) {
        panel.mainSeparatorColourButtonMouseClicked(e);
    }
}
