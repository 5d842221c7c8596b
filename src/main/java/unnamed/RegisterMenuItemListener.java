/*
 * Passes every action event unchanged to the frame's registerMenuItemActionPerformed method, using
 * the frame given to the constructor.
 */
package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RegisterMenuItemListener implements ActionListener {

    private MainFrame frame;

    public RegisterMenuItemListener(MainFrame mainFrame) {
        frame = mainFrame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.registerMenuItemActionPerformed(e);
    }
}
