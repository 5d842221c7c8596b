package unnamed;

import ab3.common.WebMenu;
import ab3.view.MainFrame;
import ab3.view.dialog.OptionsDialog;

import javax.swing.JFrame;

public final class OptionsDialogOpener implements Runnable {
    public final void run() {
        // The dialog's panel reads the menu of the main frame in MainFrameHolder, so one is set up
        // here as ApplicationStarter does.
        WebMenu menu = ProjectIO.createNewProject().getWebMenu();
        MainFrame frame = new MainFrame();
        frame.initBrowserPane(menu);
        frame.getMenuItemPreferencesPanel().loadIcons(MenuIconLoader.loadMenuIcons());
        MainFrameHolder.getInstance().setMainFrame(frame);
        ProjectUpdatedModel.getInstance().fireProjectUpdated(menu);
        // The dialog is modal with a new hidden owner frame, so setVisible blocks until it closes.
        OptionsDialog dialog = new OptionsDialog(new JFrame(), true);
        // The listener is added before the dialog is shown, so it sees the close.
        dialog.addWindowListener(new ExitOnCloseAdapter());
        dialog.setVisible(true);
    }
}
