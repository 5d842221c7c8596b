package ab3.view.menu;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JMenuItem;

import unnamed.SelectionColourMenuItemUI;

/**
 * Menu to be used as submenuItem - just formatting.
 * 
 * 
 */
public class SubMenuItem extends JMenuItem {

    /**
     * Instantiates a new sub menu item.
     * 
     * @param background the background
     * @param foreground the foreground
     */
    public SubMenuItem(Color background, Color foreground) {
        super();
        SelectionColourMenuItemUI colourMenuItemUI = new SelectionColourMenuItemUI();
        colourMenuItemUI.setSelectionBackground(background);
        colourMenuItemUI.setSelectionForeground(foreground);
        // The selection colours live on this UI object, so installing another UI later drops them.
        setUI(colourMenuItemUI);
        // Popup menus stack their items with a box layout, which reads this alignment.
        setAlignmentX(Component.LEFT_ALIGNMENT);
        setIconTextGap(0);
    }
}
