package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the main frame's buyNowMenuItemActionPerformed handler.
 */
public final class BuyNowMenuItemListener implements ActionListener {

    private MainFrame manFrame_;

    public BuyNowMenuItemListener(MainFrame mainFrame) {
        manFrame_ = mainFrame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        manFrame_.buyNowMenuItemActionPerformed(actionEvent);
    }
}
