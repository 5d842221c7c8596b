package ab3.view.table.model;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import unnamed.TemplateInfo;

/**
 * Table model implementation for {@link unnamed.TemplateInfo} models.
 */
public class TemplateTableModel
        extends AbstractTableModel {

    /**
     * List of TemplateInfo models used by this model.
     */
    private List templates;

    public List getTemplates() {
        return templates;
    }

    public void setTemplates(List templates) {
        // The list is kept by reference, not copied, and no change event is fired here.
        this.templates = templates;
    }

    public int getRowCount() {
        // The list must be set before the table asks for rows, since it is read directly.
        return templates.size();
    }

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row holds one TemplateInfo; columnIndex is ignored.
        return templates.get(rowIndex);
    }

    /**
     * Converter class for the column to make sure the right Class will be used in the renderer.
     *
     * @param columnIndex the column to fetch the class type from
     * @return a reference to {@link unnamed.TemplateInfo}
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column reports TemplateInfo, so the table picks the renderer registered for that
        // class.
        return TemplateInfo.class;
    }

    /**
     * We don't use this here, so just implement it with empty string.
     */
    @Override
    public String getColumnName(int column) {
        return "";
    }
}
