package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keys released in the sub border colour hex field to the preferences panel.
 */
public final class SubBorderColourHexFieldKeyListener extends KeyAdapter {

    private GeneralPreferencesPanel panel;

    public SubBorderColourHexFieldKeyListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        panel.subBorderColourHexFieldKeyReleased(keyEvent);
    }

}
