/*
 * Lets callers set BasicMenuItemUI's protected selection background and foreground, the colours a
 * highlighted menu item paints with.
 */
package unnamed;

import java.awt.Color;

import javax.swing.plaf.basic.BasicMenuItemUI;

public final class SelectionColourMenuItemUI extends BasicMenuItemUI {
    public final void setSelectionBackground(Color c) {
        selectionBackground = c;
    }

    public final void setSelectionForeground(Color c) {
        selectionForeground = c;
    }
}
