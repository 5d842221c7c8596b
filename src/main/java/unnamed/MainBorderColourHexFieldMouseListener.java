package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the main border colour hex field to the preferences panel.
 */
public final class MainBorderColourHexFieldMouseListener extends
        MouseAdapter {

    private GeneralPreferencesPanel newBrowser_;

    public MainBorderColourHexFieldMouseListener(GeneralPreferencesPanel panel) {
        newBrowser_ = panel;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        newBrowser_.mainBorderColourHexFieldMouseClicked(mouseEvent);
    }
}
