/*
 * Routes save project as menu item actions to the main frame, which handles them.
 */
package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SaveProjectAsMenuItemListener implements ActionListener {
    private MainFrame frame;

    public SaveProjectAsMenuItemListener(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * The frame is set once at construction.
     */
    public final void actionPerformed(ActionEvent event) {
        frame.saveProjectAsMenuItemActionPerformed(event);
    }
}
