/*
 * Passes every action event it receives, unchanged, to the keep-shareware handler of the shareware
 * dialog supplied to the constructor. The dialog itself decides what the button does.
 */
package unnamed;

import ab3.view.splash.SharewareDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the keep shareware button's actions to the {@link ab3.view.splash.SharewareDialog}.
 */
public final class KeepSharewareButtonListener implements ActionListener {

    private SharewareDialog dialog;

    public KeepSharewareButtonListener(SharewareDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.keepSharewareButtonActionPerformed(e);
    }
}
