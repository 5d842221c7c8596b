/*
 * Renders a list entry holding a ColourGradient as a label. The label shows the localized name of
 * the gradient's style, looked up in the shared resource bundle by the style's message key, and
 * takes the list's own selection or normal colours.
 */
package unnamed;

import ab3.common.ColourGradient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class ColourGradientCellRenderer extends JLabel implements ListCellRenderer {

    public ColourGradientCellRenderer() {
        // Opaque, so the background set for each entry is actually painted.
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        String key = ((ColourGradient) value).getColourGradientStyle().getMessageKey();
        setText(ResourceBundleHolder.getBundle().getString(key));
        return this;
    }
}
