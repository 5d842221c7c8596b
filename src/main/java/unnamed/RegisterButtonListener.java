/*
 * Forwards every action event, unchanged, to the register-button handler of the register dialog
 * given at construction. That dialog does all the work.
 */
package unnamed;

import ab3.view.dialog.RegisterDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the Register Button.
 */
public final class RegisterButtonListener implements ActionListener {

    private RegisterDialog dialog;

    public RegisterButtonListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.registerButtonActionPerformed(e);
    }
}
