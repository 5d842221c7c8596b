package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks only to openButtonMouseClicked; other mouse events are ignored.
 */
public final class OpenButtonMouseListener extends MouseAdapter {
    private MainFrame frame;

    public OpenButtonMouseListener(MainFrame f) {
        frame = f;
    }

    public final void mouseClicked(MouseEvent e) {
        frame.openButtonMouseClicked(e);
    }
}
