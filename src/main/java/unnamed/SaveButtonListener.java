package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to saveButtonActionPerformed for the frame given at construction.
 */
public final class SaveButtonListener implements ActionListener {
    private MainFrame frame;

    public SaveButtonListener(MainFrame f) {
        frame = f;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.saveButtonActionPerformed(e);
    }
}
