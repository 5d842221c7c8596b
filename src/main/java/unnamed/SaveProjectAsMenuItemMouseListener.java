package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse presses on the save project as menu item to the main frame; other mouse
 * events do nothing.
 */
public final class SaveProjectAsMenuItemMouseListener extends MouseAdapter {
    private MainFrame frame;

    public SaveProjectAsMenuItemMouseListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        frame.saveProjectAsMenuItemMousePressed(e);
    }
}
