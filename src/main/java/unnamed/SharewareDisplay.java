package unnamed;

import ab3.view.splash.SharewareDialog;

public final class SharewareDisplay {

    private static SharewareDialog dialog;

    /**
     * Display the shareware dialog
     */
    public static void showSharewareDialog() {
        // Once the session reports ready, the dialog is never shown.
        if (AppSession.getInstance().isReady()) return;
        // The dialog is created once and reused afterwards
        if (SharewareDisplay.dialog == null) SharewareDisplay.dialog = new SharewareDialog(MainFrameHolder.getInstance().getMainFrame(), true);
        // An already visible dialog is left alone, so repeated calls never show it twice.
        if (SharewareDisplay.dialog.isVisible()) return;
        SharewareDisplay.dialog.setVisible(true);
    }
}
