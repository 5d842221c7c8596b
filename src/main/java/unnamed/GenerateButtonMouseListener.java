package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks only to generateButtonMouseClicked; other mouse events are ignored.
 */
public final class GenerateButtonMouseListener extends MouseAdapter {
    private MainFrame frame;

    public GenerateButtonMouseListener(MainFrame f) {
        frame = f;
    }

    public final void mouseClicked(MouseEvent e) {
        frame.generateButtonMouseClicked(e);
    }
}
