package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes menu item actions to the main frame's templatesMenuItemActionPerformed handler; it keeps no state.
 */
public final class TemplatesMenuItemListener implements ActionListener {
    private MainFrame frame;

    public TemplatesMenuItemListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.templatesMenuItemActionPerformed(e);
    }
}
