/*
 * Builds a white dialog with a logo, a bold message and a row of three buttons, all labelled from
 * the "messages" resource bundle. initComponents runs once from the constructor: it creates the
 * components, sets their texts and fonts, gives each button a listener built with this dialog,
 * then lays them out with GroupLayout and packs. The three public action methods open a modal
 * RegisterDialog over the main frame, open a purchase page through BrowserLauncher, or dispose of
 * the dialog. main only queues a SharewareDialogLauncher on the event thread.
 */
package ab3.view.splash;

import ab3.view.dialog.RegisterDialog;

import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import unnamed.BuyNowButtonListener;
import unnamed.BrowserLauncher;
import unnamed.EnterLicenseButtonListener;
import unnamed.MainFrameHolder;
import unnamed.KeepSharewareButtonListener;
import unnamed.SharewareDialogLauncher;

/**
 * Dialog offering to enter a license, buy the product or keep using it as shareware.
 */
public class SharewareDialog extends javax.swing.JDialog {

    /** The buy now button. */
    private JButton buyNowButton;

    /** The enter license button. */
    private JButton enterLicenseButton;

    /** The content panel. */
    private JPanel jPanel1;

    /** The keep shareware button. */
    private JButton keepSharewareButton;

    /** The logo image. */
    private JLabel logoLabel;

    /** Label that contains the purchase message. */
    private JLabel messageLabel;

    /**
     * Creates new form SharewareDialog.
     *
     * @param parent            the parent
     * @param modal             the modal
     */
    public SharewareDialog(java.awt.Frame parent, boolean modal) {
        // The parent and modality must be set through super before the components are built.
        super(parent, modal);
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Every component is created before any is laid out, because the layout groups below refer
        // to all six.
        this.jPanel1 = new JPanel();
        this.messageLabel = new JLabel();
        this.logoLabel = new JLabel();
        this.enterLicenseButton = new JButton();
        this.buyNowButton = new JButton();
        this.keepSharewareButton = new JButton();

        // Closing from the title bar disposes of the dialog, the same result as
        // keepSharewareButtonActionPerformed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The bundle is loaded by base name here; ResourceBundle.getString throws
        // MissingResourceException for a key it lacks.
        ResourceBundle bundle = ResourceBundle.getBundle("messages");
        setTitle(bundle.getString("shareware.title"));

        this.jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        // 18 and 11 below are point sizes.
        this.messageLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
        this.messageLabel.setText(bundle.getString("shareware.message"));

        this.logoLabel.setIcon(new javax.swing.ImageIcon(
                getClass().getResource("/images/logo.png"))); // NOI18N

        this.enterLicenseButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        this.enterLicenseButton.setText(bundle.getString("shareware.button.enterlicense"));
        this.enterLicenseButton.addActionListener(new EnterLicenseButtonListener(this));

        this.buyNowButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        this.buyNowButton.setText(bundle.getString("shareware.button.buy"));
        this.buyNowButton.addActionListener(new BuyNowButtonListener(this));

        this.keepSharewareButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        this.keepSharewareButton.setText(bundle.getString("shareware.button.useshareware"));
        this.keepSharewareButton.addActionListener(new KeepSharewareButtonListener(this));

        org.jdesktop.layout.GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        // Logo and message share one left-aligned column; the buttons form a row held to the
        // trailing edge, enter license fixed at 107 pixels and buy now at 112. The gap between
        // them prefers 101 pixels but can grow to Short.MAX_VALUE, so widening the dialog pushes
        // enter license left while buy now and keep shareware stay right.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout
                        .createSequentialGroup().addContainerGap().add(jPanel1Layout
                                .createParallelGroup(GroupLayout.LEADING).add(logoLabel).add(
                                        messageLabel).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .add(enterLicenseButton, GroupLayout.PREFERRED_SIZE, 107,
                                                GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                                        LayoutStyle.RELATED, 101,
                                                        Short.MAX_VALUE).add(
                                                                buyNowButton,
                                                                GroupLayout.PREFERRED_SIZE, 112,
                                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED).add(
                                                keepSharewareButton))).
                                addContainerGap()));
        // Top to bottom: container gap, logo, a fixed 29 pixel gap, message, a fixed 40 pixel gap,
        // then the three buttons aligned on their text baseline, and a bottom gap that prefers 22
        // pixels and may grow.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout
                        .createSequentialGroup().addContainerGap().add(logoLabel).add(29, 29, 29)
                        .add(messageLabel)
                        .add(40, 40, 40).add(jPanel1Layout.createParallelGroup(
                                GroupLayout.BASELINE).add(
                                        enterLicenseButton).add(keepSharewareButton).add(buyNowButton))
                        .addContainerGap(22, Short.MAX_VALUE)));

        // The content pane holds only jPanel1, which may stretch without limit in both directions
        // and so fills the window.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // pack must come after all components and layout groups are set, since it sizes the dialog
        // from their preferred sizes.
        pack();
    }

    /**
     * Enter license button action performed.
     * 
     * @param evt
     *            the evt
     */
    public final void enterLicenseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The register dialog is owned by the main frame rather than this dialog; being modal,
        // setVisible blocks until it closes.
        RegisterDialog dialog = new RegisterDialog(MainFrameHolder.getInstance().getMainFrame(), true);
        dialog.setVisible(true);
    }

    /**
     * Buy now button action performed.
     * 
     * @param evt
     *            the evt
     */
    public final void buyNowButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens a fixed purchase page and leaves this dialog open.
        BrowserLauncher.open("http://www.shop.example/buy.html");
    }

    /**
     * Allows the user to continue to use the software as shareware.
     * 
     * @param evt
     *            the evt
     */
    public final void keepSharewareButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposing closes and releases the dialog.
        this.dispose();
    }

    /**
     * Main.
     * 
     * @param args
     *            the command line arguments
     */
    public static void main(String[] args) {
        // invokeLater queues the launcher to run on the event dispatch thread, where Swing
        // components are meant to be created.
        java.awt.EventQueue.invokeLater(new SharewareDialogLauncher());
    }

}
