/*
 * Main window of a web-menu editor: it builds the toolbar, menu bar, preview area and preference
 * tabs, and holds the current Project, its WebMenu and the file that project was last loaded from
 * or saved to. Each control gets a listener object built with this frame, and the public handler
 * methods here open, create, save and export projects through file choosers, ProjectIO and
 * MenuExporter, reporting failures as AllButtonsWarning or AllButtonsException. The frame also
 * observes three singleton notifiers: preference and menu-item changes go into the WebMenu, and a
 * template choice replaces the whole project. Every update ends by rebuilding the menu through
 * MenuItemUtils. The constructor must build the components before the license check, which removes
 * or disables some of them.
 */
package ab3.view;

import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuItem;
import ab3.common.WebMenu;
import ab3.exception.AllButtonsException;
import ab3.exception.AllButtonsWarning;
import ab3.project.Project;
import ab3.view.dialog.OptionsDialog;
import ab3.view.dialog.RegisterDialog;
import ab3.view.dialog.TemplatesDialog;
import ab3.view.filechooser.ExportDirectoryChooser;
import ab3.view.filechooser.OpenProjectFileChooser;
import ab3.view.filechooser.SaveProjectFileChooser;
import ab3.view.splash.AboutWindow;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import unnamed.AppSession;
import unnamed.ResourceBundleHolder;
import unnamed.MenuItemNotifier;
import unnamed.TemplateSelectModel;
import unnamed.ResourceFiles;
import unnamed.MenuItemUtils;
import unnamed.MenuDisplayPreferencesNotifier;
import unnamed.ProjectUpdatedModel;
import unnamed.ProjectIO;
import unnamed.PreviewWebMenuModel;
import unnamed.MenuExporter;
import unnamed.BrowserLauncher;
import unnamed.SharewareDisplay;
import unnamed.MainFrameLauncher;
import unnamed.OpenProjectMenuItemListener;
import unnamed.TemplatesButtonListener;
import unnamed.NewButtonListener;
import unnamed.OpenButtonListener;
import unnamed.SaveButtonListener;
import unnamed.GenerateButtonListener;
import unnamed.OpenButtonMouseListener;
import unnamed.SaveButtonMouseListener;
import unnamed.GenerateButtonMouseListener;
import unnamed.EmailButtonListener;
import unnamed.PreviewMenuButtonListener;
import unnamed.NewProjectMenuItemListener;
import unnamed.OpenProjectMenuItemMouseListener;
import unnamed.SaveProjectMenuItemMouseListener;
import unnamed.SaveProjectMenuItemListener;
import unnamed.SaveProjectAsMenuItemMouseListener;
import unnamed.SaveProjectAsMenuItemListener;
import unnamed.TemplatesMenuItemListener;
import unnamed.ExitMenuItemListener;
import unnamed.ExportMenuItemMouseListener;
import unnamed.ExportMenuItemListener;
import unnamed.FaqMenuItemListener;
import unnamed.BuyNowMenuItemListener;
import unnamed.RegisterMenuItemListener;
import unnamed.AboutMenuItemListener;

/**
 * As an Observer it receives each change from the notifiers it registers with in the constructor,
 * and update() keeps webMenu in step with them.
 */
public class MainFrame extends javax.swing.JFrame implements Observer {

    /**
     * Uses the runtime class, so a subclass logs under its own name instead of MainFrame.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Menu currently being edited; it is passed to export, save, preview and the browser panel,
     * and it is replaced by open, new and template selection.
     */
    private WebMenu webMenu;
    
    /**
     * Container written by saveProject(); it may be null after newProject(), and saveProject()
     * then creates a fresh one.
     */
    private Project project;

    /**
     * Target of a plain save; null means no file is known yet, so the next saveProject() asks the
     * user for one.
     */
    private File projectFile;

    /**
     * Replaces the menu without notifying ProjectUpdatedModel or the browser panel;
     * initBrowserPane() also sets the menu and passes it to the panel.
     */
    public void setWebMenu(WebMenu webMenu) {
        this.webMenu = webMenu;
    }

    public WebMenu getWebMenu() {
        return webMenu;
    }

    public File getProjectFile() {
        return projectFile;
    }

    public void setProjectFile(File projectFile) {
        this.projectFile = projectFile;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * Gives other classes access to the preference panels created in initComponents(); they are
     * null until that method has run.
     */
    public MenuItemPreferencesPanel getMenuItemPreferencesPanel() {
        return menuItemPreferencesPanel;
    }

    public GeneralPreferencesPanel getGeneralPreferencesPanel() {
        return generalPreferencesPanel;
    }

    /**
     * Creates new form MainFrame
     */
    public MainFrame() {
        // Must run first, because modifyFunctionalityForLicensing() at the end works on the menu
        // items and buttons created here.
        initComponents();
        project = new Project();
        webMenu = new WebMenu();
        // Registers with the singleton notifiers only after webMenu exists, because update()
        // dereferences webMenu on every notification. The shown code never removes these
        // registrations.
        MenuDisplayPreferencesNotifier.getInstance().addObserver(this);
        MenuItemNotifier.getInstance().addObserver(this);
        TemplateSelectModel.getInstance().addObserver(this);
        // Picks the licensed or shareware layout once at construction; a caller can run it again
        // later, for example after registration.
        modifyFunctionalityForLicensing();
    }

    /**
     * The choice rests only on AppSession.isReady(): true gives the licensed layout and false the
     * shareware one.
     */
    public void modifyFunctionalityForLicensing() {
        if (AppSession.getInstance().isReady()) {
            modifyFunctionalityForLicensedVersion();
        } else {
            modifyFunctionalityForSharewareVersion();
        }
    }

    /**
     * The purchase and registration entries are removed from the Help menu outright, not just
     * disabled, and all project features are switched on.
     */
    protected void modifyFunctionalityForLicensedVersion() {
        // JMenu.remove works on the menu's popup, so the items are gone from the Help menu until
        // they are added back.
        helpMenu.remove(buyNowMenuItem);
        helpMenu.remove(registerMenuItem);
        enableProjectFeatures(true);
    }

    /**
     * Buy Now and Register stay visible here, while open, save, save-as, export and their toolbar
     * buttons are disabled.
     */
    protected void modifyFunctionalityForSharewareVersion() {
        enableProjectFeatures(false);
    }

    /**
     * Switches exactly seven controls: the open, save, save-as and export menu items and the
     * generate, open and save buttons. Templates, New, Email, Preview, Exit, FAQ and About stay
     * usable either way.
     */
    protected void enableProjectFeatures(boolean flag) {
        openProjectMenuItem.setEnabled(flag);
        saveProjectMenuItem.setEnabled(flag);
        saveProjectAsMenuItem.setEnabled(flag);
        exportMenuItem.setEnabled(flag);
        generateButton.setEnabled(flag);
        openButton.setEnabled(flag);
        saveButton.setEnabled(flag);
    }

    /**
     * Sets webMenu and hands the same object to the browser panel. Unlike the project actions, it
     * fires no ProjectUpdatedModel event.
     */
    public void initBrowserPane(WebMenu webMenu) {
        // Checked only when assertions are enabled with -ea; otherwise a null value reaches
        // browserPanel.init unchecked.
        assert (webMenu != null);
        this.webMenu = webMenu;
        browserPanel.init(webMenu);
    }

    /**
     * Message user and request confirmation if files are being written to a directory 
     * that already contains files
     * 
     * @param selectedFile
     * @return JOptionPane response: JOptionPane.YES_OPTION, JOptionPane.NO_OPTION or JOptionPane.CLOSED_OPTION
     */
    private int confirmWriteFilesInDirectory(File selectedFile) {
        // An empty directory counts as consent, so no dialog appears and YES_OPTION is returned at
        // once.
        if (ResourceFiles.isEmptyDirectory(selectedFile)) {
            return JOptionPane.YES_OPTION;
        } else {
            // The texts come through ResourceBundleHolder, while initComponents() loads the
            // "messages" bundle directly.
            String dlgTitle = ResourceBundleHolder.getBundle().getString("exportmenu.option.title");
            return JOptionPane.showConfirmDialog(this,
                ResourceBundleHolder.getBundle().getString("exportmenu.option.message"),
                dlgTitle,
                JOptionPane.YES_NO_OPTION);
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonPanel = new javax.swing.JPanel();
        topToolBar = new javax.swing.JToolBar();
        templatesButton = new ab3.view.button.TopButton();
        newButton = new ab3.view.button.TopButton();
        openButton = new ab3.view.button.TopButton();
        saveButton = new ab3.view.button.TopButton();
        generateButton = new ab3.view.button.TopButton();
        emailButton = new ab3.view.button.TopButton();
        jPanel1 = new javax.swing.JPanel();
        previewMenuButton = new javax.swing.JButton();
        jSplitPane1 = new javax.swing.JSplitPane();
        topScrollPane = new javax.swing.JScrollPane();
        browserPanel = new ab3.view.BrowserPanel();
        bottomScrollPane = new javax.swing.JScrollPane();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        menuItemPreferencesPanel = new ab3.view.MenuItemPreferencesPanel();
        generalPreferencesPanel = new ab3.view.GeneralPreferencesPanel();
        mainMenuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        newProjectMenuItem = new javax.swing.JMenuItem();
        openProjectMenuItem = new javax.swing.JMenuItem();
        saveProjectMenuItem = new javax.swing.JMenuItem();
        saveProjectAsMenuItem = new javax.swing.JMenuItem();
        templatesMenuItem = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        toolsMenu = new javax.swing.JMenu();
        exportMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        faqMenuItem = new javax.swing.JMenuItem();
        buyNowMenuItem = new javax.swing.JMenuItem();
        registerMenuItem = new javax.swing.JMenuItem();
        aboutMenuItem = new javax.swing.JMenuItem();

        // Closing the window ends the JVM, the same as the Exit menu item's System.exit(0).
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        topToolBar.setBorder(null);
        topToolBar.setRollover(true);

        templatesButton.initialise();
        // Icons are loaded as classpath resources under /images/, with a separate *_active image
        // shown on rollover because rollover is enabled on the toolbar.
        templatesButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/templates.png")));
        // Each label is read from the "messages" bundle by key; ResourceBundle throws
        // MissingResourceException when a bundle or key is missing, which would stop the frame
        // from being built.
        templatesButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.themes"));
        templatesButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/templates_active.png")));
        templatesButton.addActionListener(new TemplatesButtonListener(this));

        topToolBar.add(templatesButton);

        newButton.initialise();
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png")));
        newButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.newproject"));
        newButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new_active.png")));
        newButton.addActionListener(new NewButtonListener(this));

        topToolBar.add(newButton);

        openButton.initialise();
        openButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/open.png")));
        openButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.openproject"));
        openButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/open_active.png")));
        // Open, save and generate get a mouse listener as well as an action listener; these are
        // the controls that enableProjectFeatures(false) disables in the shareware layout.
        openButton.addMouseListener(new OpenButtonMouseListener(this));
        openButton.addActionListener(new OpenButtonListener(this));

        topToolBar.add(openButton);

        saveButton.initialise();
        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/save.png")));
        saveButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.button.save"));
        saveButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/save_active.png")));
        saveButton.addMouseListener(new SaveButtonMouseListener(this));
        saveButton.addActionListener(new SaveButtonListener(this));

        topToolBar.add(saveButton);

        generateButton.initialise();
        generateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/export.png")));
        generateButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.tools.generatemenu"));
        generateButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/export_active.png")));
        generateButton.addMouseListener(new GenerateButtonMouseListener(this));
        generateButton.addActionListener(new GenerateButtonListener(this));

        topToolBar.add(generateButton);

        emailButton.initialise();
        emailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/email.png")));
        emailButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.help.email"));
        emailButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/email_active.png")));
        emailButton.addActionListener(new EmailButtonListener(this));

        topToolBar.add(emailButton);

        // The preview button sits in its own panel, jPanel1, apart from the toolbar, so the layout
        // below can push it to the far right.
        previewMenuButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/preview.png")));
        previewMenuButton.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.tools.previewmenu"));
        previewMenuButton.setFocusable(false);
        previewMenuButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/preview_active.png")));
        previewMenuButton.addActionListener(new PreviewMenuButtonListener(this));

        // The container gap on both sides of the button, in both directions, gives the preview
        // button a margin inside jPanel1.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(previewMenuButton)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(previewMenuButton)
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout buttonPanelLayout = new org.jdesktop.layout.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Horizontally: toolbar at its preferred size, then a gap that may grow up to
        // Short.MAX_VALUE, then jPanel1. The growing gap takes all spare width, so the preview
        // button stays right-aligned when the window is widened.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(topToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically the gap above may grow, so toolbar and preview panel sit at the bottom of
        // buttonPanel, centred on each other.
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(buttonPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(topToolBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Gives the toolbar and the preview panel the same height, so their rows line up even
        // though their contents differ.
        buttonPanelLayout.linkSize(new java.awt.Component[] {jPanel1, topToolBar}, org.jdesktop.layout.GroupLayout.VERTICAL);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.NORTH);

        // The divider starts 150 pixels from the top, so the browser preview gets that height and
        // the preference tabs get the rest.
        jSplitPane1.setDividerLocation(150);
        // With a vertical split the "top" component is the upper pane and the "right" component
        // set below is the lower pane.
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        topScrollPane.setOpaque(false);
        browserPanel.setOpaque(false);
        browserPanel.setLayout(new java.awt.BorderLayout());
        topScrollPane.setViewportView(browserPanel);

        jSplitPane1.setTopComponent(topScrollPane);

        // Tab order here sets which panel shows first: menu-item preferences, then general
        // preferences.
        jTabbedPane1.addTab(java.util.ResourceBundle.getBundle("messages").getString("preferences.menuitem.title"), menuItemPreferencesPanel);
        jTabbedPane1.addTab(java.util.ResourceBundle.getBundle("messages").getString("general.preferences.title"), generalPreferencesPanel);
        bottomScrollPane.setViewportView(jTabbedPane1);
        jTabbedPane1.getAccessibleContext().setAccessibleName(java.util.ResourceBundle.getBundle("messages").getString("preferences.menuitem.title"));

        // For a vertical split JSplitPane treats setRightComponent as the bottom component, so the
        // preference tabs go below the preview.
        jSplitPane1.setRightComponent(bottomScrollPane);

        getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

        fileMenu.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file"));
        // Ctrl+N for new, Ctrl+O for open, Ctrl+S for save and Ctrl+E for export; Save As has no
        // shortcut.
        newProjectMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK));
        newProjectMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.newproject"));
        newProjectMenuItem.addActionListener(new NewProjectMenuItemListener(this));

        fileMenu.add(newProjectMenuItem);

        openProjectMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
        openProjectMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.openproject"));
        // Like the toolbar buttons, the open, save, save-as and export menu items carry a mouse
        // listener besides their action listener.
        openProjectMenuItem.addMouseListener(new OpenProjectMenuItemMouseListener(this));
        openProjectMenuItem.addActionListener(new OpenProjectMenuItemListener(this));

        fileMenu.add(openProjectMenuItem);

        saveProjectMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        saveProjectMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.saveproject"));
        saveProjectMenuItem.addMouseListener(new SaveProjectMenuItemMouseListener(this));
        saveProjectMenuItem.addActionListener(new SaveProjectMenuItemListener(this));

        fileMenu.add(saveProjectMenuItem);

        saveProjectAsMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.saveasproject"));
        saveProjectAsMenuItem.addMouseListener(new SaveProjectAsMenuItemMouseListener(this));
        saveProjectAsMenuItem.addActionListener(new SaveProjectAsMenuItemListener(this));

        fileMenu.add(saveProjectAsMenuItem);

        templatesMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.templates"));
        templatesMenuItem.addActionListener(new TemplatesMenuItemListener(this));

        fileMenu.add(templatesMenuItem);

        exitMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.file.exit"));
        exitMenuItem.addActionListener(new ExitMenuItemListener(this));

        fileMenu.add(exitMenuItem);

        mainMenuBar.add(fileMenu);

        toolsMenu.setText(java.util.ResourceBundle.getBundle("messages").getString("main.menu.tools"));
        exportMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_E, java.awt.event.InputEvent.CTRL_MASK));
        exportMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("main.menu.tools.export"));
        exportMenuItem.addMouseListener(new ExportMenuItemMouseListener(this));
        exportMenuItem.addActionListener(new ExportMenuItemListener(this));

        toolsMenu.add(exportMenuItem);

        mainMenuBar.add(toolsMenu);

        helpMenu.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.help"));
        faqMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.help.faq"));
        faqMenuItem.addActionListener(new FaqMenuItemListener(this));

        helpMenu.add(faqMenuItem);

        // These two items are added in every case; modifyFunctionalityForLicensedVersion() takes
        // them out again after construction.
        buyNowMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.help.buyNow"));
        buyNowMenuItem.addActionListener(new BuyNowMenuItemListener(this));

        helpMenu.add(buyNowMenuItem);

        registerMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.help.register"));
        registerMenuItem.addActionListener(new RegisterMenuItemListener(this));

        helpMenu.add(registerMenuItem);

        aboutMenuItem.setText(java.util.ResourceBundle.getBundle("messages").getString("mainframe.menu.help.about"));
        aboutMenuItem.addActionListener(new AboutMenuItemListener(this));

        helpMenu.add(aboutMenuItem);

        mainMenuBar.add(helpMenu);

        // Installs the menu bar before pack() so its height is part of the frame's computed size.
        setJMenuBar(mainMenuBar);

        // Sizes the frame to the preferred sizes of the toolbar row, the split pane and the menu
        // bar.
        pack();
    }//GEN-END:initComponents

    /**
     * The Export menu item and the generate button both end in exportMenu(), so the export flow is
     * kept in one place.
     */
    public final void exportMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exportMenuItemActionPerformed
        exportMenu();
    }//GEN-LAST:event_exportMenuItemActionPerformed

    public final void openProjectMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openProjectMenuItemActionPerformed
        openProject();
    }//GEN-LAST:event_openProjectMenuItemActionPerformed

    /**
     * Export flow: the user picks a directory, the choice must be an existing directory, the user
     * confirms if it already holds files, and then the WebMenu is written there. The warning
     * reaches the caller as it is; any other failure inside the try block as AllButtonsException.
     */
    public void exportMenu() {
        // let user choose output directory
        try {
            // A new chooser each time, so no directory is remembered between exports by this code.
            ExportDirectoryChooser chooser = new ExportDirectoryChooser();
            int val = chooser.showSaveDialog(MainFrame.this);
            // Any result other than approval, such as cancel or an error, ends the export quietly.
            if (val != JFileChooser.APPROVE_OPTION) {
                logger.debug("User cancelled export dialog");
                return;
            }
            File selectedFile = chooser.getSelectedFile();
            // A chosen path that is missing or is a plain file is reported as a warning with a
            // message key and writes nothing.
            if (!selectedFile.isDirectory()) {
                throw new AllButtonsWarning("warning.export.directory");
            }
            // Only an explicit Yes lets the export go on; No or closing the box stops it.
            if (confirmWriteFilesInDirectory(selectedFile) != JOptionPane.YES_OPTION) {
                return;
            }
            // write the menu files into the chosen directory
            MenuExporter.exportMenuTo(webMenu, selectedFile, false);
        } catch (AllButtonsWarning warning) {
            // Both exception types are unchecked, since exportMenu declares no throws clause. This
            // catch must stay before catch (Exception), or the warning would be wrapped as an
            // error.
            throw warning;
        } catch (Exception ex) {
            // The cause is kept, so the caller sees the original failure, for example an I/O error
            // from MenuExporter, inside the AllButtonsException.
            throw new AllButtonsException("Error exporting menu", ex);
        }
    }

    /**
     * Open flow: choose a file, require it to be an existing regular file, load it, then make it
     * the current project, menu and file, and announce the new menu.
     */
    public void openProject() {
        OpenProjectFileChooser chooser = new OpenProjectFileChooser();
        int val = chooser.showOpenDialog(MainFrame.this);
        // Cancelling or a chooser error changes no state; only a debug line is logged.
        if (val != JFileChooser.APPROVE_OPTION) {
            logger.debug("File open action cancelled");
            return;
        }
        File selectedFile = chooser.getSelectedFile();
        // Checked outside the try block, so the caller gets this AllButtonsWarning as it is and
        // not wrapped as an error.
        if (!selectedFile.isFile()) {
            throw new AllButtonsWarning("project.open.invalidprojectfile");
        }
        try {
            // The load runs before any field is assigned, so if it fails, project, webMenu and
            // projectFile keep their old values.
            project = ProjectIO.load(selectedFile);            
            webMenu = project.getWebMenu();
            projectFile = selectedFile;
            // Listeners of ProjectUpdatedModel get the loaded WebMenu, which is the same object
            // now held in webMenu.
            ProjectUpdatedModel.getInstance().fireProjectUpdated(webMenu);
        } catch (Exception ex) {
            throw new AllButtonsException("Error opening project file", ex);
        }
    }

    public final void newProjectMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newProjectMenuItemActionPerformed
        newProject();
    }//GEN-LAST:event_newProjectMenuItemActionPerformed

    /**
     * Starts over only after an explicit Yes. No or closing the dialog keeps the current project
     * and its file untouched.
     */
    public final void newProject() {
        String dlgTitle = ResourceBundleHolder.getBundle().getString("newproject.option.title");
        int response = JOptionPane.showConfirmDialog(this,
            ResourceBundleHolder.getBundle().getString("newproject.option.message"),
            dlgTitle,
            JOptionPane.YES_NO_OPTION);
        if (response != JOptionPane.YES_OPTION) {
            return;
        }
        // project is left null instead of taking the Project from createNewProject();
        // saveProject() creates a Project when it finds null.
        project = null;
        // Clearing the file means the next save asks for a destination, so the old project file is
        // not overwritten by the new content.
        projectFile = null;
        // Only the WebMenu of the freshly created project is kept; it becomes the menu that later
        // saves and exports use.
        webMenu = ProjectIO.createNewProject().getWebMenu();
        ProjectUpdatedModel.getInstance().fireProjectUpdated(webMenu);
    }

    public final void saveProjectMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveProjectMenuItemActionPerformed
        saveProject();
    }//GEN-LAST:event_saveProjectMenuItemActionPerformed

    /**
     * Writes webMenu into project at projectFile. It asks for a file only when none is known, and
     * it is reused by the save button, the save menu item and Save As.
     */
    public void saveProject() {
        if (projectFile == null) {
            // The chosen file is stored in the field, so later saves go to it without asking
            // again.
            projectFile = showSaveProjectDialog();
        }
        // Reached with null only when the user cancelled the dialog just shown; nothing is
        // written.
        if (projectFile == null) {
            logger.debug("User cancelled save action.");
            return;
        }
        if (project == null) {
            project = new Project();
        }
        // Copies the current menu into the project right before writing, because edits go to
        // webMenu and would otherwise not be saved.
        project.setWebMenu(webMenu);
        try {
            ProjectIO.save(projectFile, project);
        } catch (Exception ex) {
            // Any failure from ProjectIO.save is wrapped with its cause; projectFile keeps the
            // chosen file in that case.
            throw new AllButtonsException("Error saving project", ex);
        }
    }

    /**
     * Returns the chosen file or null; saveProject() and Save As both treat null as a cancel.
     */
    protected File showSaveProjectDialog() {
        SaveProjectFileChooser chooser = new SaveProjectFileChooser();
        int val = chooser.showSaveDialog(MainFrame.this);
        // Cancel keeps a file the user clicked as the selection, so only an approval returns it.
        return val == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /**
     * projectFile is replaced by the chosen file before saveProject() runs, so Save As never
     * reuses the previous path. A cancelled dialog keeps the known file and writes nothing.
     */
    public final void saveProjectAsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveProjectAsMenuItemActionPerformed
        File chosen = showSaveProjectDialog();
        if (chosen != null) {
            projectFile = chosen;
            saveProject();
        }
    }//GEN-LAST:event_saveProjectAsMenuItemActionPerformed

    /**
     * Same path as the Save menu item: it prompts only while no project file is known.
     */
    public final void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        saveProject();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * New from the toolbar and from the File menu both go through newProject(), with the same
     * confirmation.
     */
    public final void newButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        newProject();
    }//GEN-LAST:event_newButtonActionPerformed

    public final void openButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_openButtonActionPerformed
        openProject();
    }//GEN-LAST:event_openButtonActionPerformed

    /**
     * Opens the FAQ page in the system browser through BrowserLauncher; no project state is
     * touched.
     */
    public final void faqMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_faqMenuItemActionPerformed
        BrowserLauncher.open("http://www.webmenu-tool.example/faq.html");
    }//GEN-LAST:event_faqMenuItemActionPerformed

    public final void buyNowMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buyNowMenuItemActionPerformed
        BrowserLauncher.open("http://www.webmenu-tool.example/buy.html");
    }//GEN-LAST:event_buyNowMenuItemActionPerformed

    /**
     * Opens the registration dialog with this frame as owner. Nothing here rechecks the license
     * afterwards; modifyFunctionalityForLicensing() is public for that.
     */
    public final void registerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_registerMenuItemActionPerformed
        RegisterDialog d = new RegisterDialog(this, true);
        d.setVisible(true);
    }//GEN-LAST:event_registerMenuItemActionPerformed

    /**
     * The generate button runs the same export flow as the Tools menu's Export item.
     */
    public final void generateButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_generateButtonActionPerformed
        exportMenu();
    }//GEN-LAST:event_generateButtonActionPerformed

    public final void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
        AboutWindow aboutWindow = new AboutWindow();
        aboutWindow.setVisible(true);
    }//GEN-LAST:event_aboutMenuItemActionPerformed

    public final void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        // Exits at once with status 0 and, in the shown code, asks nothing about unsaved changes.
        System.exit(0);
    }//GEN-LAST:event_exitMenuItemActionPerformed

    /**
     * These mouse handlers show the shareware dialog; they are public so the listener objects
     * built in initComponents() can reach them.
     */
    public final void generateButtonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_generateButtonMouseClicked
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_generateButtonMouseClicked

    public final void exportMenuItemMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_exportMenuItemMouseClicked
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_exportMenuItemMouseClicked

    public final void openButtonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_openButtonMouseClicked
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_openButtonMouseClicked

    public final void saveButtonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_saveButtonMouseClicked
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_saveButtonMouseClicked

    public final void openProjectMenuItemMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_openProjectMenuItemMousePressed
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_openProjectMenuItemMousePressed

    public final void saveProjectMenuItemMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_saveProjectMenuItemMousePressed
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_saveProjectMenuItemMousePressed

    public final void saveProjectAsMenuItemMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_saveProjectAsMenuItemMousePressed
        SharewareDisplay.showSharewareDialog();
    }//GEN-LAST:event_saveProjectAsMenuItemMousePressed

    /**
     * The Templates button and the Templates menu item open the same dialog. A template picked
     * there arrives later through update() as a TemplateSelectModel notification.
     */
    public final void templatesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_templatesButtonActionPerformed
        showTemplatesDialog();
    }//GEN-LAST:event_templatesButtonActionPerformed

    /**
     * Opens a mail link through BrowserLauncher, which passes it on to the system mail handler.
     */
    public final void emailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_emailButtonActionPerformed
        BrowserLauncher.open("mailto:support@webmenu-tool.example");
    }//GEN-LAST:event_emailButtonActionPerformed

    public final void templatesMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_templatesMenuItemActionPerformed
        showTemplatesDialog();
    }//GEN-LAST:event_templatesMenuItemActionPerformed

    /**
     * Sends the current webMenu to the PreviewWebMenuModel singleton. The preview shows the menu
     * as it is at the moment of the click, not as later edits change it.
     */
    public final void previewMenuButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_previewMenuButtonActionPerformed
        PreviewWebMenuModel.getInstance().updatePreviewMenu(webMenu);
    }//GEN-LAST:event_previewMenuButtonActionPerformed

    public void showTemplatesDialog() {
        TemplatesDialog td = new TemplatesDialog(this, true);
        td.setVisible(true);
    }

    /**
     * Not called by any code in this class, though subclasses can use it.
     */
    protected void showOptionsDialog() {
        OptionsDialog od = new OptionsDialog(this, true);
        od.setVisible(true);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Starts the UI on the Swing event dispatch thread; building and showing the frame is left
        // to MainFrameLauncher.
        java.awt.EventQueue.invokeLater(new MainFrameLauncher());
    }

    /**
     * Runs on whatever thread the notifier calls notifyObservers from. The branch is chosen by the
     * notifier's type, and the arg must match that type or the cast throws ClassCastException.
     */
    public void update(Observable o, Object arg) {
        if (o instanceof MenuDisplayPreferencesNotifier) {
            logger.debug("MenuDisplayPreferencesModel updated");
            // New display preferences replace those in the current webMenu; the menu items are
            // left as they are.
            MenuDisplayPreferences pref = (MenuDisplayPreferences) arg;
            webMenu.setMenuDisplayPreferences(pref);
        } else if (o instanceof MenuItemNotifier) {
            logger.debug("RootMenuItemModel updated");
            // A new root MenuItem replaces the menu's item tree; the display preferences are left
            // as they are.
            MenuItem menuItem = (MenuItem) arg;
            webMenu.setMenuItem(menuItem);
        } else if (o instanceof TemplateSelectModel) {
            logger.debug("TemplateSelectedModel updated");
            // Choosing a template replaces the whole project and its WebMenu, not just one part.
            // ProjectUpdatedModel listeners are then told about the new WebMenu. projectFile is
            // cleared, as newProject() does, so the next save prompts for a new file.
            project = (Project) arg;            
            projectFile = null;
            webMenu = project.getWebMenu();
            ProjectUpdatedModel.getInstance().fireProjectUpdated(webMenu);
        }
        // Runs after every branch, and also for an observable of any other type. A menu with the
        // tree or the preferences still unset is not rebuilt.
        MenuItem menuItem = webMenu.getMenuItem();
        MenuDisplayPreferences menuDisplayPreferences = webMenu.getMenuDisplayPreferences();
        if (menuItem == null || menuDisplayPreferences == null) {
            return;
        }
        // Turns the MenuItem tree into a tree node and builds the menu with the current display
        // preferences. For example, a change to the preferences alone still rebuilds from the
        // existing item tree.
        MenuItemUtils.buildMenu(
            MenuItemUtils.toTreeNode(menuItem),
            menuDisplayPreferences
            );
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem aboutMenuItem;
    /**
     * Swing components created in initComponents(); enableProjectFeatures and the licensing
     * methods rely on these fields pointing at the controls actually added to the frame.
     */
    private javax.swing.JScrollPane bottomScrollPane;
    private ab3.view.BrowserPanel browserPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JMenuItem buyNowMenuItem;
    private ab3.view.button.TopButton emailButton;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenuItem exportMenuItem;
    private javax.swing.JMenuItem faqMenuItem;
    private javax.swing.JMenu fileMenu;
    private ab3.view.GeneralPreferencesPanel generalPreferencesPanel;
    private ab3.view.button.TopButton generateButton;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JPanel jPanel1;
    /**
     * Split pane holding the browser preview above and the preference tabs below.
     */
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JMenuBar mainMenuBar;
    private ab3.view.MenuItemPreferencesPanel menuItemPreferencesPanel;
    private ab3.view.button.TopButton newButton;
    private javax.swing.JMenuItem newProjectMenuItem;
    private ab3.view.button.TopButton openButton;
    private javax.swing.JMenuItem openProjectMenuItem;
    private javax.swing.JButton previewMenuButton;
    private javax.swing.JMenuItem registerMenuItem;
    private ab3.view.button.TopButton saveButton;
    private javax.swing.JMenuItem saveProjectAsMenuItem;
    private javax.swing.JMenuItem saveProjectMenuItem;
    private ab3.view.button.TopButton templatesButton;
    private javax.swing.JMenuItem templatesMenuItem;
    private javax.swing.JMenu toolsMenu;
    private javax.swing.JScrollPane topScrollPane;
    private javax.swing.JToolBar topToolBar;
    // End of variables declaration//GEN-END:variables
}
