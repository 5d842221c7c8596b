package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to openButtonActionPerformed for the frame given at construction.
 */
public final class OpenButtonListener implements ActionListener {
    private MainFrame frame;

    public OpenButtonListener(MainFrame f) {
        frame = f;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.openButtonActionPerformed(e);
    }
}
