package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to generateButtonActionPerformed for the frame given at construction.
 */
public final class GenerateButtonListener implements ActionListener {
    private MainFrame frame;

    public GenerateButtonListener(MainFrame f) {
        frame = f;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.generateButtonActionPerformed(e);
    }
}
