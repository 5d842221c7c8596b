/*
 * Lets the email button's action events reach the main frame, which need not implement
 * ActionListener itself.
 */
package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the main frame's emailButtonActionPerformed handler.
 */
public final class EmailButtonListener implements ActionListener {

    /**
     * Set once at construction; a null frame throws on the first event.
     */
    private MainFrame frame;

    public EmailButtonListener(MainFrame mainFrame) {
        frame = mainFrame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        frame.emailButtonActionPerformed(actionEvent);
    }
}
