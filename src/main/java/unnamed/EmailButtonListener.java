package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the main frame's emailButtonActionPerformed handler.
 */
public final class EmailButtonListener implements ActionListener {

    private MainFrame manFrame_;

    public EmailButtonListener(MainFrame mainFrame) {
        manFrame_ = mainFrame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        manFrame_.emailButtonActionPerformed(actionEvent);
    }
}
