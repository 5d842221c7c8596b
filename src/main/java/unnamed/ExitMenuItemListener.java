package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends exit menu item actions to the main frame. A null frame fails on the first
 * event.
 */
public final class ExitMenuItemListener implements ActionListener {
    private MainFrame frame;

    public ExitMenuItemListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed (ActionEvent e) {
        frame.exitMenuItemActionPerformed(e);
    }
}
