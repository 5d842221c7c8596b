package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses only to openProjectMenuItemMousePressed; other mouse events are ignored.
 */
public final class MainFrameMousePressHandler extends MouseAdapter {
    private MainFrame frame;

    public MainFrameMousePressHandler(MainFrame f) {
        frame = f;
    }

    public final void mousePressed(MouseEvent e) {
        frame.openProjectMenuItemMousePressed(e);
    }
}
