package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes command button actions to the main frame; the frame is never null-checked.
 */
public final class MainFrameCommandListener implements ActionListener {
    private MainFrame frame;

    public MainFrameCommandListener(MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.saveProjectMenuItemActionPerformed(e);
    }
}
