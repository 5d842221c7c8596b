package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards each released key from the main border colour hex field to the panel.
 */
public final class MainBorderColourHexFieldKeyListener extends KeyAdapter {
    private GeneralPreferencesPanel panel;

    public MainBorderColourHexFieldKeyListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        panel.mainBorderColourHexFieldKeyReleased(event);
    }
}
