/*
 * Acts on the press rather than the click, so the frame's handler runs as soon as the button goes
 * down. Every other mouse event falls to MouseAdapter's empty methods.
 */
package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse presses to the main frame's saveProjectMenuItemMousePressed handler.
 */
public final class SaveProjectMenuItemMouseListener extends MouseAdapter {
    private MainFrame frame;

    public SaveProjectMenuItemMouseListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        frame.saveProjectMenuItemMousePressed(e);
    }
}
