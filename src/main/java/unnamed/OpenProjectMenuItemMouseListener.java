package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses only to openProjectMenuItemMousePressed; other mouse events are ignored.
 */
public final class OpenProjectMenuItemMouseListener extends MouseAdapter {
    private MainFrame frame;

    public OpenProjectMenuItemMouseListener(MainFrame f) {
        frame = f;
    }

    public final void mousePressed(MouseEvent e) {
        frame.openProjectMenuItemMousePressed(e);
    }
}
