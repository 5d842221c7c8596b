package ab3.view.label;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import unnamed.MenuIconLoader;

/**
 * The Class MenuItemLabel.
 */
public class MenuItemLabel extends JLabel {

    /**
     * Instantiates a new menu item label.
     */
    public MenuItemLabel() {
        super();
        // Every label starts with the default menu icon until a caller replaces it.
        setIcon(new ImageIcon(MenuIconLoader.getDefaultImage()));
    }

}
