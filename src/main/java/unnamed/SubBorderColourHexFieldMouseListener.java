/*
 * Sends mouse clicks on the sub border colour hex field to the general preferences panel's click
 * handler.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class SubBorderColourHexFieldMouseListener extends MouseAdapter {
    private GeneralPreferencesPanel panel;

    public SubBorderColourHexFieldMouseListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    /**
     * Other mouse events keep the empty MouseAdapter behaviour.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        panel.subBorderColourHexFieldMouseClicked(event);
    }
}
