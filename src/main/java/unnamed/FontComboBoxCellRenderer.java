package unnamed;

import ab3.view.combobox.FontComboBox;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

// Cell renderer for the font combo-box. Displays the name of the font
// in the corresponding font
@SuppressWarnings("serial")
public final class FontComboBoxCellRenderer extends JLabel implements ListCellRenderer {
    /**
     * Used only to check the model size and to reach its logger.
     */
    private FontComboBox comboBox;

    public FontComboBoxCellRenderer(FontComboBox comboBox) {
        this.comboBox = comboBox;
        // Paint the background
        setOpaque(true);
        // Align the text to the left
        setHorizontalAlignment(SwingConstants.LEFT);
        // Center the label vertically
        setVerticalAlignment(SwingConstants.CENTER);
    }

    /**
     * This one label renders every row, so colours, font and text are reset on each call.
     */
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // Selection colours
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        // Check to see if combo box doesn't contain any entries, i.e. if an error occured
        // during the loading of fonts
        if (this.comboBox.getModel().getSize() == 0) {
            // Returns the label as last configured, so it shows whatever the previous cell set.
            this.comboBox.logger.error("No fonts loaded in the font combo box");
            return this;
        }

        // Derive the font at the label's current size
        Font font = ((Font)value).deriveFont(this.getFont().getSize2D());
        if (font == null) {
            this.comboBox.logger.error("Unable to find selected font");
            return this;
        }
        // Get the name of the font
        String fontName = font.getFontName();

        // The next call derives from this font, which keeps the same size, so every row stays at
        // the label's initial size.
        setFont(font);
        setText(fontName);
        return this;
    }
}
