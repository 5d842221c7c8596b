/*
 * Passes mouse clicks on the sub border colour button to the general preferences panel.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class SubBorderColourButtonMouseListener extends MouseAdapter {
    private GeneralPreferencesPanel panel;

    public SubBorderColourButtonMouseListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Only clicks are forwarded; presses, releases and other mouse events are ignored.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        panel.subBorderColourButtonMouseClicked(event);
    }
}
