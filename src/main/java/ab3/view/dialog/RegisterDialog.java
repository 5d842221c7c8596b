/*
 * Dialog that collects an email address and a licence code and passes both to
 * LicenseHelper.saveLicense when the register button fires. registerButtonActionPerformed reads
 * the two fields, shows a success or failure text in the result label, and disables the button
 * after a success. Labels and the title come from the messages bundle, while the result texts come
 * through ResourceBundleHolder. The layout puts right-aligned labels beside a stretching column of
 * fields inside a titled panel, and the window cannot be resized.
 */
package ab3.view.dialog;

import ab3.util.LicenseHelper;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import unnamed.RegisterButtonListener;
import unnamed.RegisterDialogLauncher;
import unnamed.ResourceBundleHolder;

public class RegisterDialog extends JDialog {

    /** Creates new form RegisterDialog */
    public RegisterDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // initComponents left two-line text in the label for pack to measure; clearing it keeps
        // that space but shows nothing until a result arrives.
        resultLabel.setText("");
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        registerButton = new JButton();
        emailTextField = new JTextField();
        licenseCodeTextField = new JTextField();
        resultLabel = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Every key read below must exist in this bundle, or MissingResourceException is thrown
        // and the constructor fails.
        ResourceBundle messages = ResourceBundle.getBundle("messages");
        setTitle(messages.getString("register.title"));
        setResizable(false);

        jPanel1.setBorder(BorderFactory.createTitledBorder(messages.getString("register.title")));

        jLabel1.setText(messages.getString("register.label.email"));

        jLabel2.setText(messages.getString("register.label.licence"));

        registerButton.setText(messages.getString("register.button.register"));
        registerButton.addActionListener(new RegisterButtonListener(this));

        // Two HTML lines make the label two lines tall when pack measures it below, so the packed
        // dialog has room for a two-line result.
        resultLabel.setText("<html>line one<br/>line two</html>");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels share one column aligned to its trailing edge; both text fields prefer 361 pixels
        // and can stretch, and the button sits alone at the trailing edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, jLabel1)
                            .add(GroupLayout.TRAILING, jLabel2))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(licenseCodeTextField, GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
                            .add(emailTextField, GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
                            .add(resultLabel)))
                    .add(GroupLayout.TRAILING, registerButton))
                .addContainerGap())
        );
        // Each label shares a baseline with its field; the gap above the button prefers 18 pixels
        // and absorbs any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(emailTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(licenseCodeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(resultLabel)
                .addPreferredGap(LayoutStyle.RELATED, 18, Short.MAX_VALUE)
                .add(registerButton)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel keeps its preferred width, with a trailing gap of at least 12.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(12, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Both fields are passed exactly as typed, with no trimming or empty check in this method.
     */
    public final void registerButtonActionPerformed(ActionEvent evt) {
        String email = emailTextField.getText();
        String licenseCode = licenseCodeTextField.getText();

        String text = null;
        if (LicenseHelper.saveLicense(email, licenseCode)) {
            text = ResourceBundleHolder.getBundle().getString("register.label.register.success");
            // The button is never re-enabled here, so after success no further registration is
            // possible from this dialog.
            registerButton.setEnabled(false);
        } else {
            // On failure the button stays enabled, so the fields can be edited and submitted
            // again.
            text = ResourceBundleHolder.getBundle().getString("register.label.register.fail");
        }
        // The dialog is not packed again, so the message must fit the space reserved at
        // construction.
        resultLabel.setText(text);
    }

    public static void main(String args[]) {
        EventQueue.invokeLater(new RegisterDialogLauncher());
    }

    private JTextField emailTextField;
    private JTextField licenseCodeTextField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JButton registerButton;
    private JLabel resultLabel;
}
