package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to openProjectMenuItemActionPerformed for the frame given at construction.
 */
public final class OpenProjectMenuItemListener implements ActionListener {
    private MainFrame frame;

    public OpenProjectMenuItemListener(MainFrame f) {
        frame = f;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.openProjectMenuItemActionPerformed(e);
    }
}
