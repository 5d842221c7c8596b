/*
 * Renders a table cell holding a TemplateInfo as its icon on an opaque label. The background is
 * white, or the selected colour when the row is selected. The same label instance is set up again
 * and returned for every cell.
 */
package ab3.view.table.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import unnamed.ColourUtils;
import unnamed.TemplateInfo;

/**
 * JLabel cell renderer for {@link unnamed.TemplateInfo}.
 */
public class TemplateCellRenderer extends JLabel
        implements TableCellRenderer {

    /**
     * Colour that indicates a selection.
     */
    private Color selectedColour;

    public Color getSelectedColour() {
        return selectedColour;
    }

    public void setSelectedColour(Color selectedColour) {
        this.selectedColour = selectedColour;
    }

    /**
     * Constructor.
     */
    public TemplateCellRenderer() {
        setOpaque(true); //MUST do this for background to show up.
        setSelectedColour(ColourUtils.fromHex("316ac4"));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The value must be a TemplateInfo. Any other type fails this cast, and a null value fails
        // when its icon is read.
        TemplateInfo templateInfo = (TemplateInfo) value;
        setIcon(templateInfo.icon);

        Color bg = Color.WHITE;
        if (isSelected) {
            bg = getSelectedColour();
        }
        setBackground(bg);
        return this;
    }
}
