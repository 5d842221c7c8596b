package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes export menu item actions to MainFrame's exportMenuItemActionPerformed handler; it keeps no state
 * itself.
 */
public final class ExportMenuItemListener implements ActionListener {
    private MainFrame frame;

    public ExportMenuItemListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.exportMenuItemActionPerformed(e);
    }
}
