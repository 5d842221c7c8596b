package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses only to MainFrame.access$1100; other mouse events are ignored.
 */
public final class MainFrameMousePressHandler extends MouseAdapter {
    private MainFrame frame;

    public MainFrameMousePressHandler(MainFrame f) {
        frame = f;
    }

    public final void mousePressed(MouseEvent e) {
        MainFrame.access$1100(frame, e);
    }
}
