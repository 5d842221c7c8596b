package unnamed;

import ab3.view.splash.SharewareDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the buy now button's actions to the {@link ab3.view.splash.SharewareDialog}.
 */
public final class BuyNowButtonListener implements ActionListener {

    private SharewareDialog dialog;

    public BuyNowButtonListener(SharewareDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action goes to the buy now button handler, whichever component fired it.
        dialog.buyNowButtonActionPerformed(e);
    }
}
