package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keys released in the main separator colour hex field to the preferences panel.
 */
public final class MainSeparatorColourHexFieldKeyListener extends
        KeyAdapter {

    private GeneralPreferencesPanel newBrowser_;

    public MainSeparatorColourHexFieldKeyListener(GeneralPreferencesPanel panel) {
        newBrowser_ = panel;
    }

    public void keyReleased(KeyEvent keyEvent) {
        newBrowser_.mainSeparatorColourHexFieldKeyReleased(keyEvent);
    }

}
