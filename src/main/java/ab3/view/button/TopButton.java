/*
 * Styles a button so its text sits centred below its icon, at a preferred size of 80 by 100, and
 * never takes keyboard focus.
 */
package ab3.view.button;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class TopButton extends JButton {

    public void initialise() {
        this.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.setHorizontalTextPosition(SwingConstants.CENTER);
        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setPreferredSize(new Dimension(80, 100));
        this.setFocusable(false);
    }
}
