/*
 * Lets a buy-now menu item's action events reach the main frame, which need not implement
 * ActionListener itself.
 */
package unnamed;

import ab3.view.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the main frame's buyNowMenuItemActionPerformed handler.
 */
public final class BuyNowMenuItemListener implements ActionListener {

    /**
     * Set once at construction; a null frame throws on the first event.
     */
    private MainFrame frame;

    public BuyNowMenuItemListener(MainFrame mainFrame) {
        frame = mainFrame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        frame.buyNowMenuItemActionPerformed(actionEvent);
    }
}
