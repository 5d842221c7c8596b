package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes save project menu item actions to the main frame; the frame is never null-checked.
 */
public final class SaveProjectMenuItemListener implements ActionListener {
    private MainFrame frame;

    public SaveProjectMenuItemListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.saveProjectMenuItemActionPerformed(e);
    }
}
