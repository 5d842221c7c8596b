/*
 * Dialog that lists templates from TemplateLoader in a table and lets the user choose one with the
 * OK button or a double click on the table. Both paths end in selectTemplate, which needs a
 * selected row, asks for confirmation, hides the dialog, loads the template's file through
 * ProjectIO and passes the resulting Project to the TemplateSelectModel instance. Cancel only
 * hides the dialog. Failures leave selectTemplate as AllButtonsWarning or AllButtonsException,
 * thrown out of the triggering listener.
 */
package ab3.view.dialog;

import ab3.exception.AllButtonsException;
import ab3.exception.AllButtonsWarning;
import ab3.project.Project;
import ab3.view.table.model.TemplateTableModel;
import ab3.view.table.renderer.TemplateCellRenderer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import unnamed.ProjectIO;
import unnamed.ResourceBundleHolder;
import unnamed.TemplateInfo;
import unnamed.TemplateLoader;
import unnamed.TemplateSelectModel;
import unnamed.TemplatesDialogCancelButtonListener;
import unnamed.TemplatesDialogOkButtonListener;
import unnamed.TemplatesTableMouseListener;

public class TemplatesDialog extends JDialog {

    public TemplatesDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * No selected row raises AllButtonsWarning with a message key. Only an explicit Yes loads the
     * template; No or closing the confirmation box stops here.
     */
    public void selectTemplate() {
        // The cast holds because initComponents installs a TemplateTableModel; setting a model of
        // another type would make it throw ClassCastException.
        TemplateTableModel tableModel = (TemplateTableModel) templatesTable.getModel();
        // getSelectedRow returns -1 when nothing is selected, which the check below turns into a
        // warning.
        int templateIndex = templatesTable.getSelectedRow();
        if (templateIndex < 0) {
            throw new AllButtonsWarning("template.warning.none.selected");
        }
        String confirmTitle = ResourceBundleHolder.getBundle().getString("template.option.title");
        String confirmMessage = ResourceBundleHolder.getBundle().getString("template.option.message");
        if (JOptionPane.showConfirmDialog(this, confirmMessage, confirmTitle, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        // The dialog is hidden before loading, so if loading fails it is already gone when the
        // exception is thrown.
        setVisible(false);
        // Column 0 holds the row's TemplateInfo; the view row is used as the model row, which
        // matches only while the table is neither sorted nor filtered.
        TemplateInfo info = (TemplateInfo) tableModel.getValueAt(templateIndex, 0);
        File file = info.file;

        try {
            // Only FileNotFoundException is wrapped; any unchecked exception from loading
            // propagates unchanged.
            Project project = ProjectIO.load(file);
            TemplateSelectModel.getInstance().projectUpdated(project);
        } catch (FileNotFoundException ex) {
            throw new AllButtonsException("Error opening project file", ex);
        }
    }

    public final void cancelButtonActionPerformed(ActionEvent evt) {
        // Hides without disposing, so the dialog and its template list stay in memory.
        this.setVisible(false);
    }

    public final void okButtonActionPerformed(ActionEvent evt) {
        selectTemplate();
    }

    private void initComponents() {
        cancelButton = new JButton();
        okButton = new JButton();
        jScrollPane1 = new JScrollPane();
        templatesTable = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        ResourceBundle messages = ResourceBundle.getBundle("messages");
        setTitle(messages.getString("templates.title"));

        cancelButton.setText(messages.getString("templates.button.cancel"));
        cancelButton.addActionListener(new TemplatesDialogCancelButtonListener(this));

        okButton.setText(messages.getString("templates.button.ok"));
        okButton.addActionListener(new TemplatesDialogOkButtonListener(this));

        // Templates are read once, when the dialog is built; later additions appear only if the
        // model is given a new list.
        List<TemplateInfo> templates = TemplateLoader.loadTemplates();
        TemplateTableModel model = new TemplateTableModel();
        model.setTemplates(templates);
        TemplateCellRenderer rend = new TemplateCellRenderer();
        // JTable picks this renderer by the column class the model reports, so it applies only to
        // columns reporting TemplateInfo.
        templatesTable.setDefaultRenderer(TemplateInfo.class, rend);
        templatesTable.setModel(model);
        templatesTable.setColumnSelectionAllowed(true);

        final int PREFERRED_ROW_HEIGHT = 130;
        // Every row gets this fixed height regardless of the renderer's preferred size.
        templatesTable.setRowHeight(PREFERRED_ROW_HEIGHT);

        templatesTable.addMouseListener(new TemplatesTableMouseListener(this));
        jScrollPane1.setViewportView(templatesTable);
        // Only the column selection model is limited to one; rows keep JTable's default
        // multi-interval mode, and getSelectedRow then reports the lowest selected row.
        templatesTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane prefers 417 pixels wide and stretches; OK, preferring 64 pixels, and
        // Cancel sit at the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(okButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancelButton)))
                .addContainerGap())
        );

        // Both buttons take the width of the wider one, so OK grows past 64 when Cancel's text is
        // longer.
        layout.linkSize(new Component[] {cancelButton, okButton}, GroupLayout.HORIZONTAL);

        // The table area prefers 184 pixels tall and takes any extra height, with the buttons on
        // one baseline below.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(okButton))
                .addContainerGap())
        );

        pack();
    }

    public final void templatesTableMouseClicked(MouseEvent evt) {
        // A double click selects the template
        if (evt.getClickCount() < 2) {
            // A single click only changes the selection; a click count of 2 or more, including a
            // triple click, reaches selectTemplate.
            return;
        }
        selectTemplate();
    }

    private JButton cancelButton;
    private JButton okButton;
    private JScrollPane jScrollPane1;
    private JTable templatesTable;
}
