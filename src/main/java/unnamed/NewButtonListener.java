package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to newButtonActionPerformed for the frame given at construction.
 */
public final class NewButtonListener implements ActionListener {
    private MainFrame frame;

    public NewButtonListener(MainFrame f) {
        frame = f;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.newButtonActionPerformed(e);
    }
}
