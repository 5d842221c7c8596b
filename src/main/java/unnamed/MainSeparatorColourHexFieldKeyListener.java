package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keys released in the main separator colour hex field to the preferences panel.
 */
public final class MainSeparatorColourHexFieldKeyListener extends
        KeyAdapter {

    private GeneralPreferencesPanel panel;

    public MainSeparatorColourHexFieldKeyListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        panel.mainSeparatorColourHexFieldKeyReleased(keyEvent);
    }

}
