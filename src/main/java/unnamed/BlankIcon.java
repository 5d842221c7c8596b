/*
 * Supplies one shared icon that reports 10 by 10 pixels but paints nothing, so it takes up space
 * without drawing.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class BlankIcon implements Icon {

    private BlankIcon() {
        // Singleton
    }

    public int getIconWidth() {
        return size;
    }

    public int getIconHeight() {
        return size;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Invisible 
    }

    private int size = 10;
    public static final BlankIcon INSTANCE = new BlankIcon();
}
