package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses to the main frame; other mouse events do nothing.
 */
public final class MainFrameMousePressListener extends MouseAdapter {
    private MainFrame frame;

    public MainFrameMousePressListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        frame.saveProjectAsMenuItemMousePressed(e);
    }
}
