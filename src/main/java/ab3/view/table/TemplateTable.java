package ab3.view.table;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table of {@link unnamed.TemplateInfo}s.
 */
public class TemplateTable extends JTable {

    /**
     * Returns the renderer of the super class.
     *
     * @param row    the row to fetch renderer for
     * @param column the column to fetch renderer for
     * @return the table cell renderer
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Delegates unchanged, so the renderer comes from the default lookup by the model's column
        // class.
        return super.getCellRenderer(row, column);
    }
}
