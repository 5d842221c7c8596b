package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to templatesButtonActionPerformed for the frame given at construction.
 */
public final class TemplatesButtonListener implements ActionListener {
    private MainFrame frame;

    public TemplatesButtonListener(MainFrame f) {
        frame = f;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.templatesButtonActionPerformed(e);
    }
}
