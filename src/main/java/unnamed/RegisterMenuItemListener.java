package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards register menu item actions to the main frame handler.
 */
public final class RegisterMenuItemListener implements ActionListener {

    private MainFrame manFrame_;

    public RegisterMenuItemListener(MainFrame mainFrame) {
        manFrame_ = mainFrame;
    }

    public final void actionPerformed(ActionEvent e) {
        manFrame_.registerMenuItemActionPerformed(e);
    }
}
