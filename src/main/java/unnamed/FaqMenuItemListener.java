package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the main frame's faqMenuItemActionPerformed handler.
 */
public final class FaqMenuItemListener implements
        ActionListener {

    private MainFrame manFrame_;

    public FaqMenuItemListener(MainFrame mainFrame) {
        manFrame_ = mainFrame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        manFrame_.faqMenuItemActionPerformed(actionEvent);
    }
}
