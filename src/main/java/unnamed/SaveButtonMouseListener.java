package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks only to saveButtonMouseClicked; other mouse events are ignored.
 */
public final class SaveButtonMouseListener extends MouseAdapter {
    private MainFrame frame;

    public SaveButtonMouseListener(MainFrame f) {
        frame = f;
    }

    public final void mouseClicked(MouseEvent e) {
        frame.saveButtonMouseClicked(e);
    }
}
