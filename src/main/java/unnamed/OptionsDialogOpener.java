package unnamed;

import ab3.view.dialog.OptionsDialog;

import javax.swing.JFrame;

public final class OptionsDialogOpener implements Runnable {
    public final void run() {
        // The dialog is modal with a new hidden owner frame, so setVisible blocks until it closes.
        OptionsDialog dialog = new OptionsDialog(new JFrame(), true);
        // The listener is added before the dialog is shown, so it sees the close.
        dialog.addWindowListener(new ExitOnCloseAdapter());
        dialog.setVisible(true);
    }
}
