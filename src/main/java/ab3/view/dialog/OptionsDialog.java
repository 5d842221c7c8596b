/*
 * Dialog that shows the general preferences panel inside a scroll pane, titled from the messages
 * resource bundle and disposed when closed. The panel's web menu is initialised before the panel
 * becomes the scroll pane's view, and pack sizes the dialog to the result.
 */
package ab3.view.dialog;

import ab3.view.GeneralPreferencesPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import unnamed.OptionsDialogOpener;

public class OptionsDialog extends JDialog {

    /** Creates new form OptionsDialog */
    public OptionsDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        generalPreferencesPanel = new GeneralPreferencesPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // A missing messages bundle or options.title key throws MissingResourceException, so the
        // constructor fails.
        ResourceBundle messages = ResourceBundle.getBundle("messages");
        setTitle(messages.getString("options.title"));

        generalPreferencesPanel.initialiseWebMenu();
        jScrollPane1.setViewportView(generalPreferencesPanel);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        pack();
    }

    public static void main(String args[]) {
        EventQueue.invokeLater(new OptionsDialogOpener());
    }

    private GeneralPreferencesPanel generalPreferencesPanel;
    private JScrollPane jScrollPane1;
}
