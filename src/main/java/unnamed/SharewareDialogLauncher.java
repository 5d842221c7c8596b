/*
 * A Runnable that builds a shareware dialog owned by a new JFrame, attaches a
 * SharewareDialogWindowListener to its window events and then shows the dialog.
 */
package unnamed;

import ab3.view.splash.SharewareDialog;

import javax.swing.JFrame;

/**
 * Creates the shareware dialog.
 */
public final class SharewareDialogLauncher implements Runnable {

    public final void run() {
        SharewareDialog sharewareDialog = new SharewareDialog(new JFrame(), true);
        sharewareDialog.addWindowListener(new SharewareDialogWindowListener());
        sharewareDialog.setVisible(true);
    }
}
