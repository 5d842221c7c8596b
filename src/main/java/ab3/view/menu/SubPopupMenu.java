package ab3.view.menu;

import javax.swing.JPopupMenu;

import unnamed.SwingUtils;

/**
 * Menu to be used as popupMenu.
 */
public class SubPopupMenu extends JPopupMenu {

    /**
     * Instantiates a new sub popup menu.
     */
    public SubPopupMenu() {

        setBorderPainted(true);
        // Border painting stays on, but the border painted is empty.
        setBorder(SwingUtils.createEmptyBorder());

    }

}
