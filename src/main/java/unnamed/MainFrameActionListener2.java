package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes menu item actions to MainFrame's exportMenuAction handler; it keeps no state
 * itself.
 */
public final class MainFrameActionListener2 implements ActionListener {
    private MainFrame frame;

    public MainFrameActionListener2 (MainFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        frame.exportMenuAction(e);
    }
}
