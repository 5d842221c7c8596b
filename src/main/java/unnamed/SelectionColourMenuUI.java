/*
 * Exposes the inherited selection background and foreground fields of BasicMenuUI so code outside
 * the class can change the menu's selected colours.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.basic.BasicMenuUI;

// Public setters for the protected selection colours
public final class SelectionColourMenuUI extends BasicMenuUI {
    public final void setSelectionBackground(Color c) {
        selectionBackground = c;
    }

    public final void setSelectionForeground(Color c) {
        selectionForeground = c;
    }
}
