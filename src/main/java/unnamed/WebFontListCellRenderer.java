/*
 * Renders each WebFont in a list as a label that shows its family names, joined by commas, in that
 * font at the label's own size. The one label is reused for every cell, so each call first resets
 * the colours and then sets the text and font when the combo box has entries.
 */
package unnamed;

import ab3.common.WebFont;
import ab3.view.combobox.WebFontComboBox;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * This class renders the fonts specified in the WebFontComboBox.
 */
public final class WebFontListCellRenderer extends JLabel implements ListCellRenderer {
    private WebFontComboBox fontComboBox;

    public WebFontListCellRenderer(WebFontComboBox comboBox) {
        fontComboBox = comboBox;
        // A JLabel is not opaque by default, and without this the background colours set below
        // would not be painted.
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        String text;
        Font font;

        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        // Set the font
        if (fontComboBox.getModel().getSize() == 0) {
            // With an empty model the label keeps the text and font of the last cell it drew.
            fontComboBox.logger.error("No fonts loaded in the font combo box");
        } else {
            WebFont f = ((WebFont) value);

            String[] familyNames = f.getFamilyNames();
            StringBuilder familyBuilder = new StringBuilder();
            // The family names {"Arial", "Helvetica"} give "Arial, Helvetica", and an empty array
            // gives empty text.
            for (String family: familyNames) {
                if (familyBuilder.length() > 0) {
                    familyBuilder.append(", ");
                }
                familyBuilder.append(family);
            }

            text = familyBuilder.toString();
            // deriveFont takes the label's current point size, so every entry previews at one size
            // whatever size the WebFont holds.
            font = f.getFont().deriveFont(getFont().getSize2D());

            if (font == null) {
                fontComboBox.logger.error("Unable to find selected font");
            } else {
                setFont(font);
                setText(text);
            }
        }

        // Return the label
        return this;
    }
}
