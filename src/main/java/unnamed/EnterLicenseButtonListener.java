/*
 * Forwards every action event it receives, unchanged, to the enter-license handler of the
 * shareware dialog given at construction. The listener keeps no other state.
 */
package unnamed;

import ab3.view.splash.SharewareDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the shareware dialog's 'enter license' button.
 */
public final class EnterLicenseButtonListener implements ActionListener {

    private SharewareDialog dialog;

    public EnterLicenseButtonListener(SharewareDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.enterLicenseButtonActionPerformed(e);
    }
}
