package ab3.view.menu;

import java.awt.Color;

import javax.swing.JMenu;

import unnamed.BlankIcon;
import unnamed.SelectionColourMenuUI;
import unnamed.SwingUtils;

/**
 * Menu to be used as submenu.
 */
public class SubMenu extends JMenu {

    /**
     * Instantiates a new sub menu.
     * 
     * @param background the background
     * @param foreground the foreground
     * @param text the text
     */
    public SubMenu(Color background, Color foreground, String text) {
        super(text);
        SelectionColourMenuUI colourMenuUI = new SelectionColourMenuUI();
        colourMenuUI.setSelectionBackground(background);
        colourMenuUI.setSelectionForeground(foreground);
        // The selection colours live on this UI object, so installing another UI later drops them.
        setUI(colourMenuUI);
        setIcon(BlankIcon.INSTANCE);
        setIconTextGap(0);
        // The popup's default border is replaced by an empty one.
        getPopupMenu().setBorder(SwingUtils.createEmptyBorder());
    }
}
