/*
 * A Runnable that creates a register dialog owned by a new JFrame, registers an ExitOnCloseAdapter
 * for its window events and makes the dialog visible.
 */
package unnamed;

import ab3.view.dialog.RegisterDialog;

import javax.swing.JFrame;

/**
 * Creates the register dialog.
 */
public final class RegisterDialogLauncher implements Runnable {

    public final void run() {
        RegisterDialog registerDialog = new RegisterDialog(new JFrame(), true);
        registerDialog.addWindowListener(new ExitOnCloseAdapter());
        registerDialog.setVisible(true);
    }
}
