/*
 * Swing editor for a menu held as a tree: each node of the drag-and-drop tree wraps one MenuItem,
 * and the controls beside it show and edit the selected item's name, link, target, icon, width,
 * bold and italic style, and its text, icon and background colours for the default and roll-over
 * mouse states. Each edit handler reads the selected MenuItem from the tree selection, changes it,
 * redraws the preview label with renderAndDisplayPreview and then rebuilds rootMenuItem from the
 * tree through updateRootMenuItem, which broadcasts it on MenuItemNotifier. The panel also
 * observes the models it registers with in its constructor: opening a project rebuilds the tree,
 * new display preferences redraw the preview, and a "select" command from the preview model
 * selects a node by identifier. Shared state is the tree model, the last rendered item, the
 * current display preferences and two flags that copy one item's mouse settings across its level.
 */
package ab3.view;

import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuIcon;
import ab3.common.MenuItem;
import ab3.common.MouseDisplayPreferences;
import ab3.common.WebFont;
import ab3.common.WebMenu;
import ab3.constants.AllButtonsEnums;
import ab3.exception.AllButtonsWarning;
import ab3.view.tree.DnDTreeNode;
import ab3.view.tree.DnDTreeNodeInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import unnamed.ColourUtils;
import unnamed.BrowserCommand;
import unnamed.DnDTreeNodeBuilder;
import unnamed.MenuItemTreeNotifier;
import unnamed.MenuItemNotifier;
import unnamed.DefaultBackgroundButtonListener;
import unnamed.DefaultItalicToggleButtonListener;
import unnamed.DefaultBoldToggleButtonListener;
import unnamed.MousePropertiesTabListener;
import unnamed.NameTextFieldKeyListener;
import unnamed.AddIntoMenuItemButtonListener;
import unnamed.RemoveMenuItemButtonListener;
import unnamed.AddMenuItemButtonListener;
import unnamed.MoveUpMenuItemButtonListener;
import unnamed.MoveDownMenuItemButtonListener;
import unnamed.ShareMainMenuItemMouseSettingsListener;
import unnamed.DefaultIconColourHexFieldKeyListener;
import unnamed.DefaultIconColourButtonListener;
import unnamed.DefaultTextColourHexFieldKeyListener;
import unnamed.DefaultTextColourButtonListener;
import unnamed.PreviewMenuModel;
import unnamed.MenuItemUtils;
import unnamed.MenuIconLoader;
import unnamed.NameTextFieldFocusListener;
import unnamed.MenuDisplayPreferencesNotifier;
import unnamed.WebFonts;
import unnamed.RollOverTextColourButtonListener;
import unnamed.RollOverTextColourHexFieldKeyListener;
import unnamed.RollOverIconColourButtonListener;
import unnamed.RollOverIconColourHexFieldKeyListener;
import unnamed.DefaultBackgroundHexFieldKeyListener;
import unnamed.DefaultTextColourDisabledListener;
import unnamed.RollOverBoldToggleButtonListener;
import unnamed.RollOverItalicToggleButtonListener;
import unnamed.RollOverBackgroundHexFieldKeyListener;
import unnamed.MenuItemTreeMouseListener;
import unnamed.SwingUtils;
import unnamed.MenuItemTreeSelectionListener;
import unnamed.RollOverBackgroundButtonListener;
import unnamed.RollOverTextColourDisabledListener;
import unnamed.ButtonWidthCustomCheckBoxListener;
import unnamed.NameTextFieldMouseListener;
import unnamed.MenuIconItemStateListener;
import unnamed.ButtonWidthSpinnerChangeListener;
import unnamed.TargetComboBoxItemListener;
import unnamed.TargetComboBoxKeyListener;
import unnamed.ShareSubMenuItemMouseSettingsListener;
import unnamed.UrlTextFieldKeyListener;
import unnamed.PreviewWebMenuModel;
import unnamed.ImageUtils;
import unnamed.ProjectUpdatedModel;
import unnamed.ResourceBundleHolder;

/**
 * Acts as the ActionListener for the tree's right-click menu, whose entries carry the commands
 * add, addinto, remove, up and down, and as the Observer for every model registered in the
 * constructor.
 */
public class MenuItemPreferencesPanel extends JPanel implements java.awt.event.ActionListener, Observer {
    
    protected Logger logger = Logger.getLogger(this.getClass().getName());
    /**
     * Cached colours that seed every colour button and hex field in initComponents; each is null
     * until its getter is first called, which parses the value and keeps it.
     */
    private Color defaultForegroundColour;
    private Color defaultBackgroundColour;
    /**
     * Cached type labels, filled on first request by their getters so each resource lookup happens
     * only once per panel.
     */
    private String labelMenuItemSubMenu;
    private String labelMenuItemButton;
    /**
     * Menu model broadcast to other components: updateOpenProject replaces it with the opened
     * project's root, and updateRootMenuItem replaces it with a fresh build from the tree after
     * edits; the share-settings calls in renderAndDisplayPreview and setAutomaticWidth are given
     * this object.
     */
    private MenuItem rootMenuItem;
    /**
     * Item last drawn in the preview; update redraws it when display preferences change, and
     * addIntoMenuItem points it at the newly created child before that child is shown.
     */
    private MenuItem renderedMenuItem;
    /**
     * Display settings read while drawing the preview (fonts, main-level text alignment, automatic
     * width) and passed to MenuItemUtils.buildMenu; starts as a new MenuDisplayPreferences and is
     * replaced by notifications and by updateOpenProject.
     */
    private MenuDisplayPreferences menuDisplayPreferences;
    /**
     * When true, drawing a main-level item passes its default and roll-over preferences with
     * rootMenuItem to MenuItemUtils.applyMousePreferences; set from the main share checkbox and
     * held false by addIntoMenuItem while the new child is shown.
     */
    private boolean shareMouseSettingsForMainMenu;
    /**
     * When true, drawing a sub-level item passes its preferences to
     * MenuItemUtils.applyMousePreferencesToChildren; it also decides in displayMenuItem whether
     * the sub-menu share checkbox stays enabled while a main-level item is selected.
     */
    private boolean shareMouseSettingsForSubMenu;
    
    public MenuItem getRootMenuItem() {
        return rootMenuItem;
    }

    /**
     * Looks up preferences.type.button in the ResourceBundleHolder bundle on the first call and
     * returns the cached string on every later call.
     */
    public String getLabelMenuItemButton() {
        if (labelMenuItemButton != null)
            return labelMenuItemButton;
        labelMenuItemButton = ResourceBundleHolder.getBundle().getString("preferences.type.button");
        return labelMenuItemButton;
    }

    public String getLabelMenuItemSubMenu() {
        if (labelMenuItemSubMenu != null)
            return labelMenuItemSubMenu;
        // Loads the messages bundle directly with ResourceBundle.getBundle rather than through
        // ResourceBundleHolder; the string is cached the same way as the button label.
        ResourceBundle bundle = ResourceBundle.getBundle("messages");
        labelMenuItemSubMenu = bundle.getString("preferences.type.submenu");
        return labelMenuItemSubMenu;
    }
    
    /** Creates a new MenuItemPreferencesPanel. */
    public MenuItemPreferencesPanel() {
        // The controls must exist before any observer is registered, because each notification
        // handled in update reaches menuItemTree, the width controls or the preview label.
        initComponents();
        
        // update reacts only to ProjectUpdatedModel, MenuDisplayPreferencesNotifier,
        // MenuItemTreeNotifier and PreviewMenuModel, dispatching on the observable's type, so the
        // order of these registrations does not change its behaviour.
        ProjectUpdatedModel.getInstance().addObserver(this);
        MenuDisplayPreferencesNotifier.getInstance().addObserver(this);
        MenuItemTreeNotifier.getInstance().addObserver(this);
        PreviewMenuModel.getInstance().addObserver(this);
        PreviewWebMenuModel.getInstance().addObserver(this);
        
        // Default preferences used until a MenuDisplayPreferencesNotifier or ProjectUpdatedModel
        // notification replaces them; initComponents runs before this assignment but never reads
        // the field.
        menuDisplayPreferences = new MenuDisplayPreferences();
    }
    
    public void loadIcons(MenuIcon[] menuIcons) {
        // Replaces the whole icon model with the given array, dropping any earlier entries and
        // selection; setSelectedIcon later searches this model by idName.
        menuIconComboBox.setModel(new DefaultComboBoxModel<>(menuIcons));
        menuIconComboBox.initialise();
    }
    
    /**
     * Appends five entries to menuPopup, each reporting to this panel's actionPerformed with the
     * action command that method matches. initComponents calls it once, right after menuPopup is
     * created; a second call would append a second set of the same entries.
     */
    public void populateMenuPopup() {
        JMenuItem itemAdd  = new JMenuItem(ResourceBundleHolder.getBundle().getString("preferences.menuitemtree.rightclickmenu.additem"));
        itemAdd.addActionListener(this);
        itemAdd.setActionCommand("add");
        menuPopup.add(itemAdd);
        
        JMenuItem itemAddInto = new JMenuItem(ResourceBundleHolder.getBundle().getString("preferences.menuitemtree.rightclickmenu.additeminto"));
        itemAddInto.addActionListener(this);
        itemAddInto.setActionCommand("addinto");
        menuPopup.add(itemAddInto);
        
        JMenuItem itemRemove = new JMenuItem(ResourceBundleHolder.getBundle().getString("preferences.menuitemtree.rightclickmenu.removeitem"));
        itemRemove.addActionListener(this);
        itemRemove.setActionCommand("remove");
        menuPopup.add(itemRemove);
        
        JMenuItem itemUp = new JMenuItem(ResourceBundleHolder.getBundle().getString("preferences.menuitemtree.rightclickmenu.moveup"));
        itemUp.addActionListener(this);
        itemUp.setActionCommand("up");
        menuPopup.add(itemUp);
        
        JMenuItem itemDown = new JMenuItem(ResourceBundleHolder.getBundle().getString("preferences.menuitemtree.rightclickmenu.movedown"));
        itemDown.addActionListener(this);
        itemDown.setActionCommand("down");
        menuPopup.add(itemDown);
    }

    public Color getDefaultForegroundColour() {
        if (defaultForegroundColour != null)
            return defaultForegroundColour;
        // Parses a fixed hex string with ColourUtils.fromHex once; later calls return the same
        // cached Color object.
        defaultForegroundColour = ColourUtils.fromHex("FFFFFF");
        return defaultForegroundColour;
    }

    public Color getDefaultBackgroundColour() {
        if (defaultBackgroundColour != null)
            return defaultBackgroundColour;
        // Same lazy parse-and-cache as the foreground colour, used for both background buttons and
        // their hex fields.
        defaultBackgroundColour = ColourUtils.fromHex("000000");
        return defaultBackgroundColour;
    }

    public String getDefaultBackgroundColourHex() {
        // Hex text of the cached colours, used to seed the hex fields so each one starts out
        // matching the background of its colour button.
        return ColourUtils.toHex(getDefaultBackgroundColour());
    }

    public String getDefaultForegroundColourHex() {
        return ColourUtils.toHex(getDefaultForegroundColour());
    }
    
    /**
     * Handles one notification per call: each branch ends in a return or is the last one, so a
     * notification never runs two branches.
     */
    @Override
    public void update(Observable observable, Object observed) {
        
        // project updated
        if (observable instanceof ProjectUpdatedModel) {
            // The argument must be a WebMenu for this observable; any other object fails the cast
            // before anything changes.
            WebMenu webMenu = (WebMenu) observed;
            updateOpenProject(webMenu);
            return;
        } 
        
        // menu display preferences updated
        if (observable instanceof MenuDisplayPreferencesNotifier) {
            logger.debug("MenuDisplayPreferencesModel updated. Observer notified");
            // The notification's argument becomes the panel's current preferences, read by the
            // next preview render and by updateRootMenuItem.
            menuDisplayPreferences = (MenuDisplayPreferences) observed;
            
            // enable/disable automatic width checkbox & spinner control
            boolean enable = true;
            // Width controls are disabled only for the VERTICAL style and enabled for every other
            // style; for example a HORIZONTAL menu leaves both the checkbox and the spinner
            // usable.
            if (menuDisplayPreferences.getMenuStyle() == AllButtonsEnums.MenuStyle.VERTICAL)
                enable = false;
            
            buttonWidthCustomCheckBox.setEnabled(enable);
            buttonWidthSpinner.setEnabled(enable);
            
            // Rebuilds the broadcast menu with the new preferences, then redraws the last rendered
            // item; renderAndDisplayPreview draws nothing while renderedMenuItem is still null, as
            // it is before any item has been rendered.
            updateRootMenuItem();
            renderAndDisplayPreview(renderedMenuItem);
            return;
        }
        
        if (observable instanceof MenuItemTreeNotifier) {
            // A change to the tree is folded back into rootMenuItem by rebuilding it from the tree
            // model, and the rebuilt root is then announced to MenuItemNotifier listeners.
            updateRootMenuItem();
            MenuItemNotifier.getInstance().fireMenuItemUpdated(rootMenuItem);
            return;
        }
        
        if (observable instanceof PreviewMenuModel) {
            
            // other component has requested selecting menu item in the tree
            BrowserCommand browserCommand = (BrowserCommand) observed;
            // The command is compared ignoring case, so "SELECT" also selects; its argument is the
            // identifier of the node to select, and any other command is ignored.
            String command = browserCommand.command;
            String identifier = browserCommand.argument; 
            
            if (command.equalsIgnoreCase("select")) {
                selectMenuItemInPreviewPanel(identifier);
            }
        }
        
    }
    /**
     * Copies the width of the first child of the web menu's root item over the menu. It returns at
     * once for the HORIZONTAL style, when that first child is null, or when automatic width is
     * disabled. Example: VERTICAL style, automatic width on, first child 120 px wide: 120 goes to
     * MenuItemUtils.setWidthForAll together with this panel's rootMenuItem. The first child is
     * read from currentWebMenu, while the width is written through rootMenuItem.
     */
    protected void setAutomaticWidth(WebMenu currentWebMenu) {
        
        // if current orientation is horizontal, return
        if (currentWebMenu.getMenuDisplayPreferences().getMenuStyle() 
                == AllButtonsEnums.MenuStyle.HORIZONTAL)
            return;
        
        // try to get the first menu item
        MenuItem menuItem= (MenuItem) currentWebMenu.getMenuItem().getMenuItems().get(0);
        if (menuItem == null) return;
        
        // if automatic width is not enabled, return
        if (currentWebMenu.getMenuDisplayPreferences().isAutomaticWidthEnabled() == false) return;
        
        // apply the first menu item's width to all menu items
        int menuItemWidth = menuItem.getWidth();
        // The width is written into rootMenuItem before the tree is rebuilt from it, so the new
        // tree nodes carry the copied width.
        MenuItemUtils.setWidthForAll(rootMenuItem, menuItemWidth);
        
        // update tree        
        DnDTreeNode rootTreeNode = MenuItemUtils.toTreeNode(rootMenuItem);
        // Rebuilding the tree through initMenuItemTree also moves the selection back to the root's
        // first child.
        initMenuItemTree(rootTreeNode);
        
        // notify interested components
        MenuItemNotifier.getInstance().fireMenuItemUpdated(rootMenuItem);
    }
    
    /**
     * Selects the tree node whose identifier matches the preview's request. The name is trimmed
     * first, so null, empty and blank input all stop at the empty check with an info log, and an
     * identifier with no matching node stops with a second info log.
     */
    protected void selectMenuItemInPreviewPanel(String name) {

        // is button identifier set?
        String identifier = StringUtils.trimToEmpty(name);
        if (StringUtils.isEmpty(identifier)) {
            logger.info("Preview button selected but identifier is empty. Doing nohting...");
            return;
        }
        
        // find tree node
        DnDTreeNode root = (DnDTreeNode) menuItemTree.getModel().getRoot();
        DnDTreeNode node = MenuItemUtils.findNodeByIdentifier(root, identifier);
        if (node == null) {
            logger.info("Unable to find button. Doing nohting...");
            return;
        }
        
        // set selection path
        selectDnDTreeNode(node);
    }
    
    /**
     * Loads an opened project: takes its root item and display preferences, rebuilds the tree from
     * that root, which also selects the root's first child, broadcasts the root and finally hands
     * the whole WebMenu to the preview model.
     */
    protected void updateOpenProject(WebMenu webMenu) {

        logger.debug("Open project updated. Observer notified");
        rootMenuItem = webMenu.getMenuItem();

        // Preferences are stored before the tree is rebuilt, so anything reached from the
        // selection change inside initMenuItemTree already sees the project's settings and not the
        // previous ones.
        menuDisplayPreferences = webMenu.getMenuDisplayPreferences();

        // build tree
        DnDTreeNode rootTreeNode = MenuItemUtils.toTreeNode(rootMenuItem);
        initMenuItemTree(rootTreeNode);
        MenuItemNotifier.getInstance().fireMenuItemUpdated(rootMenuItem);

        PreviewWebMenuModel.getInstance().updatePreviewMenu(webMenu);
    }
    
    /**
     * Installs the given node as the tree's root, keeps the root row visible, expands the whole
     * tree from it and then selects the root's first child, so the editing controls start on an
     * item rather than on the root.
     */
    protected void initMenuItemTree(DnDTreeNode rootMenuItemTreeNode) {
        menuItemTree.initialise(rootMenuItemTreeNode);
        menuItemTree.setRootVisible(true);
        TreePath treePath = new TreePath(rootMenuItemTreeNode);
        SwingUtils.expandOrCollapseAll(menuItemTree, treePath, true);
        selectRootMenuItemTreeNode();
    }

    /**
     * Selects the first child of the model root, not the root itself; initMenuItemTree and
     * removeMenuItem use it to put the selection back on the first item.
     */
    protected void selectRootMenuItemTreeNode() {
        DnDTreeNode root = (DnDTreeNode) menuItemTree.getModel().getRoot();
        DnDTreeNode first = (DnDTreeNode) root.getFirstChild();
        selectDnDTreeNode(first);
    }

    /**
     * Converts the node to a path with SwingUtils.getTreePath and selects it; the tree allows
     * single selection only, so this replaces any previous selection and notifies the tree's
     * selection listeners as a click would.
     */
    protected void selectDnDTreeNode(DnDTreeNode node) {
        TreePath topTreePath = SwingUtils.getTreePath(node);
        menuItemTree.setSelectionPath(topTreePath);
    }

    
    /**
     * Launch a colour selection dialog and return the selected colour.
     * If the user cancels the dialog, return the initial colour unchanged.
     * @param initialColour the initial colour to be displayed in the dialog.
     * @return the colour selected by the user.
     */
    protected Color selectColourDialog(
        Color initialColour
    ) {
        ResourceBundle appConfig = ResourceBundleHolder.getBundle();
        Color newColour = JColorChooser.showDialog(this, appConfig.getString("colourchooser.title"), initialColour);
        if (newColour == null) {
            return initialColour;
        }
        return newColour;
    }
    
    /**
     * Maps the shown tab to a mouse state: index 0 is the Default tab, which initComponents adds
     * first, and any other index, including -1 when no tab is selected, counts as ROLLOVER.
     * Example: with the Roll Over tab showing, index 1 gives ROLLOVER.
     */
    private AllButtonsEnums.MouseState getMouseState() {
        int index = mousePropertiesTabbedPane.getSelectedIndex();
        if (index == 0)
            return AllButtonsEnums.MouseState.DEFAULT;
        return AllButtonsEnums.MouseState.ROLLOVER;
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The popup must exist before populateMenuPopup fills it further down in this method.
        menuPopup = new javax.swing.JPopupMenu();
        highlightButtonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        shareMainMenuItemMouseSettingsCheckBox = new javax.swing.JCheckBox();
        mousePropertiesTabbedPane = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        defaultBoldToggleButton = new javax.swing.JToggleButton();
        defaultItalicToggleButton = new javax.swing.JToggleButton();
        jLabel4 = new javax.swing.JLabel();
        defaultTextColourButton = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        defaultTextColourHexField = new javax.swing.JTextField();
        // Every one of the six hex fields gets a hex filter: the two text colour fields right
        // after creation, the icon and background fields just before their key listeners are
        // added.
        SwingUtils.applyHexFilter(defaultTextColourHexField);
        jLabel11 = new javax.swing.JLabel();
        defaultIconColourButton = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        defaultIconColourHexField = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        defaultBackgroundButton = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        defaultBackgroundHexField = new javax.swing.JTextField();
        defaultTextColourDisabledCheckBox = new javax.swing.JCheckBox();
        jPanel5 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        rollOverBoldToggleButton = new javax.swing.JToggleButton();
        rollOverItalicToggleButton = new javax.swing.JToggleButton();
        jLabel13 = new javax.swing.JLabel();
        rollOverTextColourButton = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        rollOverTextColourHexField = new javax.swing.JTextField();
        SwingUtils.applyHexFilter(rollOverTextColourHexField);
        jLabel15 = new javax.swing.JLabel();
        rollOverIconColourButton = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        rollOverIconColourHexField = new javax.swing.JTextField();
        jLabel17 = new javax.swing.JLabel();
        rollOverBackgroundButton = new javax.swing.JButton();
        jLabel18 = new javax.swing.JLabel();
        rollOverBackgroundHexField = new javax.swing.JTextField();
        rollOverTextColourDisabledCheckBox = new javax.swing.JCheckBox();
        shareSubMenuItemMouseSettingsCheckBox = new javax.swing.JCheckBox();
        applyPropertiesMain = new javax.swing.JLabel();
        applyPropertiesSub = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        urlTextField = new javax.swing.JTextField();
        targetComboBox = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        menuIconComboBox = new ab3.view.combobox.MenuIconComboBox();
        buttonWidthLabel = new javax.swing.JLabel();
        buttonWidthSpinner = new javax.swing.JSpinner();
        buttonWidthPixelLabel = new javax.swing.JLabel();
        buttonWidthCustomCheckBox = new javax.swing.JCheckBox();
        nameTextField = new javax.swing.JTextField();
        previewPanel = new javax.swing.JPanel();
        previewMenuItem = new ab3.view.label.MenuItemLabel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        addIntoMenuItemButton = new javax.swing.JButton();
        removeMenuItemButton = new javax.swing.JButton();
        addMenuItemButton = new javax.swing.JButton();
        moveUpMenuItemButton = new javax.swing.JButton();
        moveDownMenuItemButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        menuItemTree = new ab3.view.tree.DnDJTree();

        // Runs here because menuPopup was created above and populateMenuPopup only appends entries
        // to it.
        populateMenuPopup();

        // Texts set below come from the messages bundle loaded directly, while the popup entries
        // above come from ResourceBundleHolder.
        ResourceBundle bundle = ResourceBundle.getBundle("messages");

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("preferences.highlight.title")));

        shareMainMenuItemMouseSettingsCheckBox.setText(bundle.getString("mousesettings.applytomainmenu")); // NOI18N
        // Each listener object in this method is constructed with this panel as its only argument.
        shareMainMenuItemMouseSettingsCheckBox.addActionListener(new ShareMainMenuItemMouseSettingsListener(this));

        mousePropertiesTabbedPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The shown tab is what getMouseState reads, so it decides which state's preferences the
        // preview draws and which toggles the bold and italic handlers read.
        mousePropertiesTabbedPane.addChangeListener(new MousePropertiesTabListener(this));

        jLabel9.setText(bundle.getString("preferences.highlight.style")); // NOI18N

        defaultBoldToggleButton.setText("<html><b>B</b></html>"); // NOI18N
        defaultBoldToggleButton.setPreferredSize(new java.awt.Dimension(25, 23));
        defaultBoldToggleButton.addActionListener(new DefaultBoldToggleButtonListener(this));

        defaultItalicToggleButton.setText("<html><i>I</i></html>"); // NOI18N
        defaultItalicToggleButton.setPreferredSize(new java.awt.Dimension(25, 23));
        defaultItalicToggleButton.addActionListener(new DefaultItalicToggleButtonListener(this));

        jLabel4.setText(bundle.getString("preferences.highlight.foreground")); // NOI18N

        // A colour button's background doubles as the stored colour: selectColourDialog opens on
        // button.getBackground(), and the disabled-text checkbox handlers restore the text colour
        // from the button.
        defaultTextColourButton.setBackground(getDefaultForegroundColour());
        defaultTextColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        defaultTextColourButton.addActionListener(new DefaultTextColourButtonListener(this));

        jLabel7.setText("Hex:"); // NOI18N

        // Each hex field starts with the hex of the colour its button shows, so field and button
        // agree before any item is selected.
        defaultTextColourHexField.setText(getDefaultForegroundColourHex());
        defaultTextColourHexField.setMinimumSize(new java.awt.Dimension(55, 19));
        defaultTextColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        defaultTextColourHexField.addKeyListener(new DefaultTextColourHexFieldKeyListener(this));

        jLabel11.setText(bundle.getString("preferences.highlight.icon")); // NOI18N

        // Icon colour controls start from the same foreground colour as the text colour controls.
        defaultIconColourButton.setBackground(getDefaultForegroundColour());
        defaultIconColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        defaultIconColourButton.addActionListener(new DefaultIconColourButtonListener(this));

        jLabel12.setText("Hex:"); // NOI18N

        defaultIconColourHexField.setText(getDefaultForegroundColourHex());
        defaultIconColourHexField.setMinimumSize(new java.awt.Dimension(55, 19));
        defaultIconColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        SwingUtils.applyHexFilter(defaultIconColourHexField);
        defaultIconColourHexField.addKeyListener(new DefaultIconColourHexFieldKeyListener(this));

        jLabel6.setText(bundle.getString("preferences.highlight.background")); // NOI18N

        defaultBackgroundButton.setBackground(getDefaultBackgroundColour());
        defaultBackgroundButton.setPreferredSize(new java.awt.Dimension(23, 23));
        defaultBackgroundButton.addActionListener(new DefaultBackgroundButtonListener(this));

        jLabel8.setText("Hex:"); // NOI18N

        defaultBackgroundHexField.setText(getDefaultBackgroundColourHex());
        defaultBackgroundHexField.setMinimumSize(new java.awt.Dimension(55, 19));
        defaultBackgroundHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        SwingUtils.applyHexFilter(defaultBackgroundHexField);
        defaultBackgroundHexField.addKeyListener(new DefaultBackgroundHexFieldKeyListener(this));

        defaultTextColourDisabledCheckBox.setText(bundle.getString("preferences.highlight.colour.text.disabled")); // NOI18N
        defaultTextColourDisabledCheckBox.addActionListener(new DefaultTextColourDisabledListener(this));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(22, 22, 22)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jLabel9)
                    .add(GroupLayout.TRAILING, jLabel4)
                    .add(GroupLayout.TRAILING, jLabel11)
                    .add(GroupLayout.TRAILING, jLabel6))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(defaultBoldToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(defaultTextColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(defaultIconColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(defaultBackgroundButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(defaultItalicToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jLabel7)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(defaultTextColourHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(defaultTextColourDisabledCheckBox))
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jLabel12)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(defaultIconColourHexField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jLabel8)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(defaultBackgroundHexField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(90, Short.MAX_VALUE))
        );
        // Gives the three default-state hex fields one common width.
        jPanel2Layout.linkSize(new java.awt.Component[] {defaultBackgroundHexField, defaultIconColourHexField, defaultTextColourHexField}, GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel9)
                    .add(defaultBoldToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(defaultItalicToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel4)
                    .add(defaultTextColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7)
                    .add(defaultTextColourHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(defaultTextColourDisabledCheckBox))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel11)
                    .add(defaultIconColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel12)
                    .add(defaultIconColourHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel6)
                    .add(defaultBackgroundButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8)
                    .add(defaultBackgroundHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        // Must be the first tab added, because getMouseState treats index 0 as DEFAULT.
        mousePropertiesTabbedPane.addTab("Default", jPanel2);

        jLabel10.setText(bundle.getString("preferences.highlight.style")); // NOI18N

        rollOverBoldToggleButton.setText("<html><b>B</b></html>"); // NOI18N
        rollOverBoldToggleButton.setPreferredSize(new java.awt.Dimension(25, 23));
        rollOverBoldToggleButton.addActionListener(new RollOverBoldToggleButtonListener(this));

        rollOverItalicToggleButton.setText("<html><i>I</i></html>"); // NOI18N
        rollOverItalicToggleButton.setPreferredSize(new java.awt.Dimension(25, 23));
        rollOverItalicToggleButton.addActionListener(new RollOverItalicToggleButtonListener(this));

        jLabel13.setText(bundle.getString("preferences.highlight.foreground")); // NOI18N

        rollOverTextColourButton.setBackground(getDefaultForegroundColour());
        rollOverTextColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        rollOverTextColourButton.addActionListener(new RollOverTextColourButtonListener(this));

        jLabel14.setText("Hex:"); // NOI18N

        rollOverTextColourHexField.setText(getDefaultForegroundColourHex());
        rollOverTextColourHexField.setMinimumSize(new java.awt.Dimension(55, 19));
        rollOverTextColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        rollOverTextColourHexField.addKeyListener(new RollOverTextColourHexFieldKeyListener(this));

        jLabel15.setText(bundle.getString("preferences.highlight.icon")); // NOI18N

        rollOverIconColourButton.setBackground(getDefaultForegroundColour());
        rollOverIconColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        rollOverIconColourButton.addActionListener(new RollOverIconColourButtonListener(this));

        jLabel16.setText("Hex:"); // NOI18N

        rollOverIconColourHexField.setText(getDefaultForegroundColourHex());
        rollOverIconColourHexField.setMinimumSize(new java.awt.Dimension(55, 19));
        rollOverIconColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        SwingUtils.applyHexFilter(rollOverIconColourHexField);
        rollOverIconColourHexField.addKeyListener(new RollOverIconColourHexFieldKeyListener(this));

        jLabel17.setText(bundle.getString("preferences.highlight.background")); // NOI18N

        rollOverBackgroundButton.setBackground(getDefaultBackgroundColour());
        rollOverBackgroundButton.setPreferredSize(new java.awt.Dimension(23, 23));
        rollOverBackgroundButton.addActionListener(new RollOverBackgroundButtonListener(this));

        jLabel18.setText("Hex:"); // NOI18N

        rollOverBackgroundHexField.setText(getDefaultBackgroundColourHex());
        rollOverBackgroundHexField.setMinimumSize(new java.awt.Dimension(55, 19));
        rollOverBackgroundHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        SwingUtils.applyHexFilter(rollOverBackgroundHexField);
        rollOverBackgroundHexField.addKeyListener(new RollOverBackgroundHexFieldKeyListener(this));

        rollOverTextColourDisabledCheckBox.setText(bundle.getString("preferences.highlight.colour.text.disabled")); // NOI18N
        rollOverTextColourDisabledCheckBox.addActionListener(new RollOverTextColourDisabledListener(this));

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .add(22, 22, 22)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jLabel10)
                    .add(GroupLayout.TRAILING, jLabel13)
                    .add(GroupLayout.TRAILING, jLabel15)
                    .add(GroupLayout.TRAILING, jLabel17))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rollOverBoldToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rollOverTextColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rollOverIconColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rollOverBackgroundButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rollOverItalicToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel5Layout.createSequentialGroup()
                        .add(jLabel14)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rollOverTextColourHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rollOverTextColourDisabledCheckBox))
                    .add(jPanel5Layout.createSequentialGroup()
                        .add(jLabel16)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rollOverIconColourHexField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel5Layout.createSequentialGroup()
                        .add(jLabel18)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rollOverBackgroundHexField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(90, Short.MAX_VALUE))
        );
        jPanel5Layout.linkSize(new java.awt.Component[] {rollOverBackgroundHexField, rollOverIconColourHexField, rollOverTextColourHexField}, GroupLayout.HORIZONTAL);

        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel5Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel10)
                    .add(rollOverBoldToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rollOverItalicToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel13)
                    .add(rollOverTextColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel14)
                    .add(rollOverTextColourHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rollOverTextColourDisabledCheckBox))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel15)
                    .add(rollOverIconColourButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel16)
                    .add(rollOverIconColourHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel5Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel17)
                    .add(rollOverBackgroundButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel18)
                    .add(rollOverBackgroundHexField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        // Second tab, index 1, which getMouseState maps to ROLLOVER.
        mousePropertiesTabbedPane.addTab("Roll Over", jPanel5);

        shareSubMenuItemMouseSettingsCheckBox.setText(bundle.getString("mousesettings.applytosubmenu")); // NOI18N
        shareSubMenuItemMouseSettingsCheckBox.addActionListener(new ShareSubMenuItemMouseSettingsListener(this));

        // Both labels start without text; displayMenuItem gives them a warning icon and tooltip
        // when the matching share checkbox is disabled, and clears them otherwise.
        applyPropertiesMain.setText(null);

        applyPropertiesSub.setText(null);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(shareSubMenuItemMouseSettingsCheckBox)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(applyPropertiesSub))
                    .add(mousePropertiesTabbedPane, 0, 0, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(shareMainMenuItemMouseSettingsCheckBox)
                        .addPreferredGap(LayoutStyle.RELATED, 58, Short.MAX_VALUE)
                        .add(applyPropertiesMain)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(mousePropertiesTabbedPane, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                .add(6, 6, 6)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(shareMainMenuItemMouseSettingsCheckBox)
                    .add(applyPropertiesMain))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(shareSubMenuItemMouseSettingsCheckBox)
                    .add(applyPropertiesSub))
                .addContainerGap(61, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(""), bundle.getString("preferences.menuitem.title"))); // NOI18N

        jLabel1.setText("Name:"); // NOI18N

        jLabel2.setText("Link:"); // NOI18N

        jLabel3.setText(bundle.getString("preferences.menuitem.target")); // NOI18N

        urlTextField.addKeyListener(new UrlTextFieldKeyListener(this));

        // Editable, so any target can be typed; the fixed entries are an empty choice and the
        // standard HTML frame targets.
        targetComboBox.setEditable(true);
        targetComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "", "_self", "_parent", "_top", "_blank" }));
        targetComboBox.addItemListener(new TargetComboBoxItemListener(this));
        // Keystrokes in an editable JComboBox go to its editor component, so the key listener is
        // attached there rather than to the combo box.
        targetComboBox.getEditor().getEditorComponent().addKeyListener(new TargetComboBoxKeyListener(this));

        jLabel5.setText(bundle.getString("preferences.menuitem.icon")); // NOI18N

        menuIconComboBox.addItemListener(new MenuIconItemStateListener(this));

        buttonWidthLabel.setText(bundle.getString("preferences.menuitem.width")); // NOI18N

        // A JSpinner built without a model uses an Integer SpinnerNumberModel, which
        // buttonWidthSpinnerStateChanged relies on when it casts the value to Integer.
        buttonWidthSpinner.setPreferredSize(new java.awt.Dimension(50, 20));
        buttonWidthSpinner.addChangeListener(new ButtonWidthSpinnerChangeListener(this));

        buttonWidthPixelLabel.setText(bundle.getString("common.unit.pixel")); // NOI18N

        buttonWidthCustomCheckBox.setText(bundle.getString("preferences.menuitem.width.automatic")); // NOI18N
        // Its selection becomes the selected item's custom-width flag and enables or disables the
        // spinner, see buttonWidthCustomCheckBoxActionPerformed.
        buttonWidthCustomCheckBox.addActionListener(new ButtonWidthCustomCheckBoxListener(this));

        nameTextField.addMouseListener(new NameTextFieldMouseListener(this));
        nameTextField.addFocusListener(new NameTextFieldFocusListener(this));
        nameTextField.addKeyListener(new NameTextFieldKeyListener(this));

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jLabel1)
                    .add(jLabel5)
                    .add(jLabel3)
                    .add(buttonWidthLabel)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(buttonWidthSpinner, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(buttonWidthPixelLabel)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(buttonWidthCustomCheckBox))
                    .add(menuIconComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(nameTextField, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(urlTextField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED, 173, Short.MAX_VALUE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(targetComboBox, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 219, Short.MAX_VALUE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(jLabel5)
                    .add(menuIconComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(urlTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(targetComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.CENTER)
                    .add(buttonWidthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(buttonWidthLabel)
                    .add(buttonWidthPixelLabel)
                    .add(buttonWidthCustomCheckBox))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        previewPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("preferences.preview.title"))); // NOI18N
        // GridBagLayout lets the preview label keep its own preferred width, which
        // setPreviewMenuItemDimensions sets from the item's width.
        previewPanel.setLayout(new java.awt.GridBagLayout());

        previewMenuItem.setText("Preview Menu Item"); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

        // Eight pixels of space to the left of the preview label; the label itself takes the
        // default constraints.
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        previewPanel.add(previewMenuItem, gridBagConstraints);

        // Empty filler panel with no minimum or preferred size of its own.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 11;
        // Only the filler has horizontal weight and fill, so all extra width goes to it and the
        // preview label stays at its preferred width on the left.
        gridBagConstraints.weightx = 0.1;
        previewPanel.add(jPanel4, gridBagConstraints);

        addIntoMenuItemButton.setText(bundle.getString("preferences.tree.button.addchild")); // NOI18N
        addIntoMenuItemButton.addActionListener(new AddIntoMenuItemButtonListener(this));

        removeMenuItemButton.setText(bundle.getString("preferences.tree.button.remove")); // NOI18N
        // Remove and Add get fixed 75 by 23 bounds; linkSize below then gives the three add and
        // remove buttons one common width.
        removeMenuItemButton.setMaximumSize(new java.awt.Dimension(75, 23));
        removeMenuItemButton.setMinimumSize(new java.awt.Dimension(75, 23));
        removeMenuItemButton.addActionListener(new RemoveMenuItemButtonListener(this));

        addMenuItemButton.setText(bundle.getString("preferences.tree.button.add")); // NOI18N
        addMenuItemButton.setMaximumSize(new java.awt.Dimension(75, 23));
        addMenuItemButton.setMinimumSize(new java.awt.Dimension(75, 23));
        addMenuItemButton.setPreferredSize(new java.awt.Dimension(75, 23));
        addMenuItemButton.addActionListener(new AddMenuItemButtonListener(this));

        moveUpMenuItemButton.setText(bundle.getString("preferences.tree.button.moveup")); // NOI18N
        moveUpMenuItemButton.addActionListener(new MoveUpMenuItemButtonListener(this));

        moveDownMenuItemButton.setText(bundle.getString("preferences.tree.button.movedown")); // NOI18N
        moveDownMenuItemButton.addActionListener(new MoveDownMenuItemButtonListener(this));

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel6Layout.createSequentialGroup()
                        .add(addMenuItemButton, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(addIntoMenuItemButton, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(removeMenuItemButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel6Layout.createSequentialGroup()
                        .add(moveUpMenuItemButton, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(moveDownMenuItemButton, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(5, Short.MAX_VALUE))
        );
        // The three top buttons share one width and the two move buttons share another.
        jPanel6Layout.linkSize(new java.awt.Component[] {addIntoMenuItemButton, addMenuItemButton, removeMenuItemButton}, GroupLayout.HORIZONTAL);

        jPanel6Layout.linkSize(new java.awt.Component[] {moveDownMenuItemButton, moveUpMenuItemButton}, GroupLayout.HORIZONTAL);

        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel6Layout.createSequentialGroup()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(addMenuItemButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(addIntoMenuItemButton)
                    .add(removeMenuItemButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(moveUpMenuItemButton)
                    .add(moveDownMenuItemButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        menuItemTree.setRootVisible(true);
        // Single selection means getSelectionPath names exactly the one item every handler edits.
        menuItemTree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        menuItemTree.setToolTipText(bundle.getString("preferences.menuitemtree.tooltip")); // NOI18N
        // Mouse presses and releases on the tree can open the popup, and selection changes reach
        // the tree selection listener.
        menuItemTree.addMouseListener(new MenuItemTreeMouseListener(this));
        menuItemTree.addTreeSelectionListener(new MenuItemTreeSelectionListener(this));
        jScrollPane1.setViewportView(menuItemTree);

        // The tree and its buttons form the left column; the preview, item properties and
        // highlight panels are stacked on the right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel6, 0, 252, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, previewPanel, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                    .add(jPanel3, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(previewPanel, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, 308, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 486, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }

    /**
     * Opens the colour dialog on the button's current colour, then updates the button, the hex
     * field of the given state and the selected item, in that order. Cancelling returns the
     * starting colour, so the item is rewritten with the colour the button already showed.
     */
    protected void selectForegroundColour(Component button, AllButtonsEnums.MouseState mouseState) {
        Color newColour = selectColourDialog(button.getBackground());
        button.setBackground(newColour);
        String hex = ColourUtils.toHex(newColour);
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            defaultTextColourHexField.setText(hex);
        else
            rollOverTextColourHexField.setText(hex);
        
        // write textcolour to resource
        setSelectedMenuItemTextColour(newColour, mouseState);
    }
    
    /**
     * Changes only the text colour inside the given state's preferences; for example ROLLOVER
     * leaves the default-state text colour untouched. MenuItemUtils.setMouseDisplayPreferences
     * returns the item used from then on, the preview is drawn before the root is rebuilt, and
     * nothing happens without a selection.
     */
    protected void setSelectedMenuItemTextColour(Color newTextColour, AllButtonsEnums.MouseState mouseState) {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        MouseDisplayPreferences prefs = MenuItemUtils.getMouseDisplayPreferences(selectedMenuItem, mouseState);
        prefs.setTextColour(newTextColour);
        selectedMenuItem = MenuItemUtils.setMouseDisplayPreferences(selectedMenuItem, prefs, mouseState);
        
        // update and display preview menu
        renderAndDisplayPreview(selectedMenuItem);
        updateRootMenuItem();
    }
    
    /**
     * Same flow as the text colour, writing the icon colour; the preview icon picks it up because
     * renderMenuIconOnPreviewLabel receives the current state's icon colour.
     */
    protected void setSelectedMenuItemIconColour(Color color, AllButtonsEnums.MouseState mouseState) {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        MouseDisplayPreferences prefs = MenuItemUtils.getMouseDisplayPreferences(selectedMenuItem, mouseState);
        prefs.setIconColour(color);
        selectedMenuItem = MenuItemUtils.setMouseDisplayPreferences(selectedMenuItem, prefs, mouseState);
        
        // update and display preview menu
        renderAndDisplayPreview(selectedMenuItem);
        
        // rerender root menuitem and update resource
        updateRootMenuItem();
    }
    
    /**
     * Same flow again for the background, plus updateMenuItem, which stores the returned item in
     * the selected node and reloads that node in the tree model before the preview and root are
     * refreshed.
     */
    protected void setSelectedMenuItemBackground(Color backgroundColour, AllButtonsEnums.MouseState mouseState) {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        MouseDisplayPreferences prefs = MenuItemUtils.getMouseDisplayPreferences(selectedMenuItem, mouseState);
        prefs.setBackground(backgroundColour);
        selectedMenuItem = MenuItemUtils.setMouseDisplayPreferences(selectedMenuItem, prefs, mouseState);
        
        updateMenuItem(selectedMenuItem);
        
        // update and display preview menu
        renderAndDisplayPreview(selectedMenuItem);
        
        updateRootMenuItem();
    }
    
    /**
     * Background counterpart of selectForegroundColour: dialog, colour button, matching hex field,
     * then setSelectedMenuItemBackground.
     */
    protected void selectBackgroundColour(Component button, AllButtonsEnums.MouseState mouseState) {
        Color newColour = selectColourDialog(button.getBackground());
        button.setBackground(newColour);
        String hex = ColourUtils.toHex(newColour);
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            defaultBackgroundHexField.setText(hex);
        else 
            rollOverBackgroundHexField.setText(hex);
        
        // update and display preview menu
        setSelectedMenuItemBackground(newColour, mouseState);
    }
    
    /**
     * Reads the typed colour for the given state with ColourUtils.readColour, passing the hex
     * field together with its colour button, then applies it as the selected item's background.
     */
    public void selectBackgroundColourHex(AllButtonsEnums.MouseState mouseState) {
        
        Color newColour;
        
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            newColour = ColourUtils.readColour(defaultBackgroundHexField, defaultBackgroundButton);
        else
            newColour = ColourUtils.readColour(rollOverBackgroundHexField, rollOverBackgroundButton);
        
        // update and display preview menu
        setSelectedMenuItemBackground(newColour, mouseState);
    }
    
    /**
     * Ignores its event and behaves like the public no-argument menuItemTreeClicked.
     */
    private void menuItemTreeClicked(MouseEvent event) {
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        
        displayMenuItem(selectedMenuItem);
    }
    
    /**
     * Loads every editing control from the given item and then redraws the preview. Some setters
     * here notify listeners: the icon combo box fires item events when its selection changes and
     * the spinner fires a change event when its value changes, and the handlers
     * menuIconComboBoxItemStateChanged and buttonWidthSpinnerStateChanged work on
     * getSelectedMenuItem, so the tree selection should already point at this item, as addMenuItem
     * and addIntoMenuItem arrange.
     */
    protected void displayMenuItem(MenuItem selectedMenuItem) {
        
        // display name, url, target
        String name = selectedMenuItem.getName();
        nameTextField.setText(name);
        String link = selectedMenuItem.getUrl();
        urlTextField.setText(link);
        String target = selectedMenuItem.getTarget();
        // The target is passed to SwingUtils.addToHistory with the combo box rather than being set
        // as its selection directly.
        SwingUtils.addToHistory(target, targetComboBox);
        
        // set displayprefs controls
        setMousePreferencesControls(selectedMenuItem.getMouseDefaultDisplayPreferences(), AllButtonsEnums.MouseState.DEFAULT);
        // Both states are loaded at once, so switching tabs later does not need the controls to be
        // reloaded.
        setMousePreferencesControls(selectedMenuItem.getMouseRollOverDisplayPreferences(), AllButtonsEnums.MouseState.ROLLOVER);
        
        // set menu icon        
        MenuIcon menuIcon = selectedMenuItem.getMenuIcon();
        setSelectedIcon(menuIcon);
        
        // set buttonWidthSpinner
        boolean customWidth = selectedMenuItem.isCustomWidth();
        buttonWidthCustomCheckBox.setSelected(customWidth);
        int width = selectedMenuItem.getWidth();
        // JSpinner.setValue notifies the spinner's change listeners only when the new value
        // differs from the current one.
        buttonWidthSpinner.setValue(width);
        buttonWidthSpinner.setEnabled(!customWidth);
        
        // enable the share settings checkboxes depending on the level of the selected item
        boolean mainLevel = isSelectedTreeNodeMainLevel();
        String tooltipMainMenuItem = null;
        String tooltipSubMenuItem = null;
        applyPropertiesMain.setIcon(null);
        applyPropertiesSub.setIcon(null);
        
        // width controls are only shown for main level items
        buttonWidthSpinner.setVisible(mainLevel);
        buttonWidthLabel.setVisible(mainLevel);
        buttonWidthPixelLabel.setVisible(mainLevel);
        buttonWidthCustomCheckBox.setVisible(mainLevel);
        boolean customWidthSelected = buttonWidthCustomCheckBox.isSelected();
        // The spinner ends up enabled exactly when the custom-width checkbox is checked, whatever
        // was set earlier in this method.
        buttonWidthSpinner.setEnabled(customWidthSelected);
        
        // The share checkbox for the selected item's own level is always enabled; the other
        // level's checkbox stays enabled only while that level's sharing is already on. Example: a
        // main-level item with sub-menu sharing off shows the sub-menu checkbox disabled, with the
        // warning icon and the activate.sub tooltip.
        if (mainLevel) {
            shareMainMenuItemMouseSettingsCheckBox.setEnabled(true);
            if (shareMouseSettingsForSubMenu) {
                shareSubMenuItemMouseSettingsCheckBox.setEnabled(true);
            } else {
                shareSubMenuItemMouseSettingsCheckBox.setEnabled(false);
                tooltipSubMenuItem = ResourceBundleHolder.getBundle().getString("preferences.sharesettings.activate.sub");
                // The warning icon is loaded from /images/warning.gif on the classpath each time
                // it is shown.
                applyPropertiesSub.setIcon(new ImageIcon(getClass().getResource("/images/warning.gif")));
            }
        } else {
            shareSubMenuItemMouseSettingsCheckBox.setEnabled(true);
            if (shareMouseSettingsForMainMenu) {
                shareMainMenuItemMouseSettingsCheckBox.setEnabled(true);
            } else {                
                shareMainMenuItemMouseSettingsCheckBox.setEnabled(false);
                tooltipMainMenuItem = ResourceBundleHolder.getBundle().getString("preferences.sharesettings.activate.main");
                applyPropertiesMain.setIcon(new ImageIcon(getClass().getResource("/images/warning.gif")));
            }
        }
        // Tooltips are set even when null, which clears a warning left by a previously shown item.
        applyPropertiesMain.setToolTipText(tooltipMainMenuItem);
        applyPropertiesSub.setToolTipText(tooltipSubMenuItem);
        
        // display preview menu
        renderAndDisplayPreview(selectedMenuItem);
    }
    
    /**
     * Selects the combo entry whose idName equals the icon's trimmed idName, taking the first
     * match in model order; index 0 is selected first, so a null icon or an unmatched id leaves
     * the first entry selected. Example: idName " arrow " matches a listed "arrow", but not a
     * listed " arrow", since only the icon's side is trimmed.
     */
    protected void setSelectedIcon(MenuIcon menuIcon) {
        
        // set default selected: none
        menuIconComboBox.setSelectedIndex(0);

        if (menuIcon == null) return;
        
        // check if any icons exist
        int modelCount = menuIconComboBox.getModel().getSize();
        if (modelCount == 0) return;
        
        // is the menuicon included in the model?
        String idName = StringUtils.trimToEmpty(menuIcon.getIdName());
        for (int i = 0; i < modelCount; i++) {
            MenuIcon listedMenuIcon = (MenuIcon) menuIconComboBox.getItemAt(i);
            if (idName.equals(listedMenuIcon.getIdName())) {
                menuIconComboBox.setSelectedIndex(i);
                return;
            }
        }
    }
    
    /**
     * True when nothing is selected or SwingUtils.isShallow reports the selected node as shallow;
     * it gives the same answer as isSelectedTreeNodeMainLevel.
     */
    protected boolean isMainMenuSelected() {
        DnDTreeNode selectedTreeNode = menuItemTree.getSelectedNode();
        
        // no tree node selected
        if (selectedTreeNode == null) return true;
        
        // tree node is top level
        return SwingUtils.isShallow(selectedTreeNode);
    }
    
    /**
     * Copies the name field into the selected item, redraws the preview, rebuilds the root and
     * finally reloads the selected node in the tree model; empty text is stored as it is.
     */
    public void updateNameTextField() {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
           return;
        
        // set name 
        selectedMenuItem.setName(nameTextField.getText());
        renderAndDisplayPreview(selectedMenuItem);
        updateRootMenuItem();
        
        // update tree
        updateMenuItem(selectedMenuItem);
    }
    
    /**
     * Copies one state's bold, italic, background and text colour into that state's toggles,
     * colour buttons and hex fields. Programmatic setSelected on a toggle button and setText on a
     * field fire no action or key events, so loading the controls does not write anything back
     * into the item.
     */
    protected void setMousePreferencesControls(MouseDisplayPreferences prefs, AllButtonsEnums.MouseState mouseState) {
        
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT) {
            // set default mousestate
            defaultBoldToggleButton.setSelected(prefs.isBold());
            defaultItalicToggleButton.setSelected(prefs.isItalic());
            
            Color backgroundColour = prefs.getBackground();
            defaultBackgroundButton.setBackground(backgroundColour);
            String backgroundHex = ColourUtils.toHex(backgroundColour);
            defaultBackgroundHexField.setText(backgroundHex);
            
            Color textColor = prefs.getTextColour();
            defaultTextColourButton.setBackground(textColor);
            String textHex = ColourUtils.toHex(textColor);
            defaultTextColourHexField.setText(textHex);
        } else {
            // set rollover mousestate
            rollOverBoldToggleButton.setSelected(prefs.isBold());
            rollOverItalicToggleButton.setSelected(prefs.isItalic());
            
            Color backgroundColor = prefs.getBackground();
            rollOverBackgroundButton.setBackground(backgroundColor);
            String backgroundHex = ColourUtils.toHex(backgroundColor);
            rollOverBackgroundHexField.setText(backgroundHex);
            Color textColour = prefs.getTextColour();
            rollOverTextColourButton.setBackground(textColour);
            String textHex = ColourUtils.toHex(textColour);
            rollOverTextColourHexField.setText(textHex);
        }
    }
    
    /**
     * Opens the right-click menu at the mouse position, but only when a tree row is selected and
     * the event is the platform's popup trigger.
     */
    public final void menuItemShowPopup(MouseEvent e) {
        
        TreePath path = menuItemTree.getSelectionPath();
        if (path == null)
            return;
        
        // The press and release handlers both call this method because platforms differ in which
        // of the two events is the popup trigger.
        if (e.isPopupTrigger()) {
            menuPopup.show(e.getComponent(), e.getX(), e.getY());
        }
    }
    
    public final void nameTextFieldKeyReleased(KeyEvent evt) {
        updateNameTextField();
    }
    
    /**
     * Reads the editor's current text, because a value being typed into an editable JComboBox is
     * not yet its selected item; the value goes straight into the selected item without a redraw
     * or a rebuild.
     */
    public final void targetComboBoxKeyReleased(KeyEvent evt) {
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        selectedMenuItem.setTarget((String) targetComboBox.getEditor().getItem());
    }
    
    /**
     * Stores the italic toggle of the given state, the default or the roll-over button, in that
     * state's preferences, then redraws, rebuilds the root and reloads the selected node.
     */
    public void selectItalic(AllButtonsEnums.MouseState mouseState) {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        
        MouseDisplayPreferences prefs = MenuItemUtils.getMouseDisplayPreferences(selectedMenuItem, mouseState);
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            prefs.setItalic(defaultItalicToggleButton.isSelected());
        else
            prefs.setItalic(rollOverItalicToggleButton.isSelected());
        selectedMenuItem = MenuItemUtils.setMouseDisplayPreferences(selectedMenuItem, prefs, mouseState);
        
        // update and display preview menu
        renderAndDisplayPreview(selectedMenuItem);
        updateRootMenuItem();
        updateMenuItem(selectedMenuItem);
    }
    
    /**
     * Stores the chosen or committed combo value as the item's target. JComboBox fires an item
     * event for the deselected and for the selected entry, so one change can run this twice, both
     * times storing the current selection.
     */
    public final void targetComboBoxItemStateChanged(ItemEvent evt) {
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        
        selectedMenuItem.setTarget((String) targetComboBox.getSelectedItem());
    }
    
    /**
     * Draws one item on the preview label using the preferences of the mouse state whose tab is
     * showing, then records it as renderedMenuItem and, when sharing is on for its level, passes
     * its mouse settings on with rootMenuItem. A null item only logs and changes nothing, not even
     * renderedMenuItem.
     */
    protected void renderAndDisplayPreview(MenuItem menuItem) {
        
        if (menuItem == null) {
            logger.debug("Nothing to render");
            return;
        }
        
        // get preferences for current mousestate
        MouseDisplayPreferences mousePreferences = MenuItemUtils.getMouseDisplayPreferences(menuItem, getMouseState());
        assert mousePreferences != null;
        
        // set default properties on label
        previewMenuItem.setOpaque(true);
        // The label was made opaque just above so this background is painted; a non-opaque JLabel
        // draws no background.
        Color backgroundColor = mousePreferences.getBackground();
        previewMenuItem.setBackground(backgroundColor);
        Color foregroundColor = mousePreferences.getTextColour();
        previewMenuItem.setForeground(foregroundColor);
        
        // set text
        String text = menuItem.getName();
        previewMenuItem.setText(text);
        // One pixel on the top, left and bottom and 25 pixels on the right around the label's
        // content.
        previewMenuItem.setBorder(new EmptyBorder(1,1,1,25));
        
        // The level comes from the tree selection, not from the passed item, and drives the width,
        // font, alignment and sharing choices below.
        boolean mainLevel = isSelectedTreeNodeMainLevel();
        setPreviewMenuItemDimensions(menuItem, mainLevel);
        
        // The spinner shows the label's preferred width after sizing; setting the model notifies
        // the spinner's change listeners only when the number differs from the current one.
        buttonWidthSpinner.getModel().setValue(previewMenuItem.getPreferredSize().width);
        
        WebFont webFont = null;
        // Main-level items use the main-menu font and map LEFT, CENTRE and RIGHT to label
        // alignment, while any other value keeps the label's previous alignment; sub-level items
        // use the sub-menu font and are left-aligned.
        if (mainLevel) {
            webFont = menuDisplayPreferences.getMainMenuWebFont();
            
            AllButtonsEnums.TextAlignment textAlignment = menuDisplayPreferences.getMainTextAlignment();
            if (AllButtonsEnums.TextAlignment.LEFT == textAlignment)
                previewMenuItem.setHorizontalAlignment(JLabel.LEFT);
            else if (AllButtonsEnums.TextAlignment.CENTRE == textAlignment)
                previewMenuItem.setHorizontalAlignment(JLabel.CENTER);
            else if (AllButtonsEnums.TextAlignment.RIGHT == textAlignment)
                previewMenuItem.setHorizontalAlignment(JLabel.RIGHT);
        } else {
            webFont = menuDisplayPreferences.getSubMenuWebFont();
            previewMenuItem.setHorizontalAlignment(JLabel.LEFT);
        }
        
        Font font = webFont.getFont();
        
        // The font face comes from the level's WebFont; the current state only adds bold, italic
        // or both.
        Font currentFont = WebFonts.deriveStyledFont(mousePreferences.isBold(), mousePreferences.isItalic(), font);
        previewMenuItem.setFont(currentFont);
        
        // if a layered icon is selected, render this on a layered image
        // and set it as icon
        MenuIcon menuIcon = menuItem.getMenuIcon();
        Color iconColour = mousePreferences.getIconColour();
        renderMenuIconOnPreviewLabel(menuIcon, iconColour);
        
        // Kept so update can redraw the same item after the display preferences change.
        this.renderedMenuItem = menuItem;
        
        // share the mouse settings with all items of the same level
        if (shareMouseSettingsForMainMenu && mainLevel) {
            // Example: a main-level item drawn while main sharing is on gives its default and
            // roll-over preferences to MenuItemUtils.applyMousePreferences with rootMenuItem; a
            // sub-level item needs sub sharing instead, and since the two conditions exclude each
            // other at most one call runs per render.
            MenuItemUtils.applyMousePreferences(rootMenuItem, renderedMenuItem.getMouseDefaultDisplayPreferences(), renderedMenuItem.getMouseRollOverDisplayPreferences());
        }
        if (shareMouseSettingsForSubMenu && mainLevel == false) {
            MenuItemUtils.applyMousePreferencesToChildren(rootMenuItem, renderedMenuItem.getMouseDefaultDisplayPreferences(), renderedMenuItem.getMouseRollOverDisplayPreferences());
        }
        
    }
    
    /**
     * Uses the item's calculated width unless the item has a custom width or automatic width is
     * disabled, in which case the stored width is used; the height is kept from the label's
     * current preferred size. Example: calculated 90, stored 120: custom width on gives 120,
     * custom off with automatic width enabled gives 90, and custom off with automatic width
     * disabled gives 120.
     */
    protected void setPreviewMenuItemDimensions(MenuItem menuItem, boolean mainLevel) {

        // size & dimension
        int calculatedWidth = menuItem.getCalculatedWidth();
        int width = calculatedWidth;

        // use the stored width for custom widths or when automatic width is disabled
        if (menuItem.isCustomWidth() || !menuDisplayPreferences.isAutomaticWidthEnabled())
            width = menuItem.getWidth();
        
        // set size
        Dimension preferredSize = previewMenuItem.getPreferredSize();
        int height = preferredSize.height;
        preferredSize.setSize(width, height);
        previewMenuItem.setPreferredSize(preferredSize);
    }
    
    /**
     * Builds a new root item from the tree model's root with the current display preferences and
     * broadcasts it on MenuItemNotifier; most edit handlers call it, so each change is announced
     * with a freshly built menu.
     */
    protected void updateRootMenuItem() {
        rootMenuItem = MenuItemUtils.buildMenu((DnDTreeNode)menuItemTree.getModel().getRoot(), menuDisplayPreferences);
        MenuItemNotifier.getInstance().fireMenuItemUpdated(rootMenuItem);
    }
    
    /**
     * With no icon the label shows MenuIconLoader's default image; otherwise
     * ImageUtils.composeLayers builds the image from the icon's layers and the icon colour given
     * as hex text.
     */
    protected void renderMenuIconOnPreviewLabel(MenuIcon menuIcon, Color iconColour) {
        
        BufferedImage result = MenuIconLoader.getDefaultImage();
        if (menuIcon != null) {
            result = ImageUtils.composeLayers(menuIcon.getLayers(), ColourUtils.toHex(iconColour));
        }
        
        // set to icon property
        ImageIcon imageIcon = new ImageIcon(result);
        previewMenuItem.setIcon(imageIcon);
    }
    
    /**
     * Unwraps the selected node twice: the node's user object is a DnDTreeNodeInfo, and that
     * object holds the MenuItem. Returns null when nothing is selected, which every caller in this
     * class handles before editing.
     */
    protected MenuItem getSelectedMenuItem() {
        
        // get selected treepath
        TreePath selectedPath = menuItemTree.getSelectionPath();
        if (selectedPath == null) return null;
    
        // get user object
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();
        DnDTreeNodeInfo nodeInfo = (DnDTreeNodeInfo) node.getUserObject();
        MenuItem menuItem = (MenuItem) nodeInfo.getUserObject();
        return menuItem;
    }
    
    /**
     * Dispatches a popup command to the matching tree operation, then rebuilds and broadcasts the
     * root; an unknown command still leads to the rebuild, while an AllButtonsWarning thrown by an
     * operation leaves this method before it.
     */
    public void actionPerformed(ActionEvent e) {
        
        if (e.getActionCommand().equals("add"))
            addMenuItem();
        else if (e.getActionCommand().equals("addinto"))
            addIntoMenuItem();
        else if (e.getActionCommand().equals("remove"))
            removeMenuItem();
        else if (e.getActionCommand().equals("up"))
            moveUpMenuItem();
        else if (e.getActionCommand().equals("down"))
            moveDownMenuItem();

        updateRootMenuItem();
        MenuItemNotifier.getInstance().fireMenuItemUpdated(rootMenuItem);
    }

    /**
     * Appends a new item as the last child of the selected node's parent, so it lands after all
     * siblings, not directly after the selection. Example: with the second of three siblings
     * selected, the new item is inserted at index 3. It copies the selected item's style; a
     * selected root, which has no parent, returns without inserting, and no selection throws
     * AllButtonsWarning.
     */
    public void addMenuItem() {

        // check tree selection
        TreePath treePath = menuItemTree.getSelectionPath();
        if (treePath == null)
            throw new AllButtonsWarning("preferences.button.control.noneselected");

        // add as sibling (button or submenu) @ the end of siblings
        DefaultTreeModel treeModel = (DefaultTreeModel) menuItemTree.getModel();

        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
        DnDTreeNode selectedDnDTreeNode = menuItemTree.getSelectedNode();
        MenuItem selectedMenuItem = MenuItemUtils.getMenuItem(selectedDnDTreeNode);
        MenuItem newMenuItem = MenuItemUtils.createNewButton();

        // copy the selected menu item's style onto the new menu item
        MenuItemUtils.copyItemStyle(selectedMenuItem, newMenuItem);

        // add button to tree
        DnDTreeNodeInfo treeNodeInfo = new DnDTreeNodeInfo(newMenuItem);
        // The new item is created and styled before this check, so a selected root discards it
        // without touching the tree.
        MutableTreeNode parent = (MutableTreeNode) selectedNode.getParent();
        if (parent == null)
            return;
        DnDTreeNode newNode = new DnDTreeNode(treeNodeInfo);
        // The new node is selected before the preview is drawn, so the listeners of the controls
        // that displayMenuItem sets write into the new item, not into the previous selection.
        treeModel.insertNodeInto(newNode, parent, parent.getChildCount());
        newNode.getAllowsChildren();

        // build treepath from new node
        TreePath topTreePath = SwingUtils.getTreePath(newNode);
        
        // select new node
        menuItemTree.setSelectionPath(topTreePath);

        // update preview panel
        displayMenuItem(newMenuItem);
    }

    /**
     * Adds a new item as the last child of the selected node. With nothing selected it throws
     * AllButtonsWarning with the key preferences.button.control.noneselected before anything
     * changes. The new item takes its style from the selected node's first child when there is
     * one. With no child and sub-menu sharing on, it takes the style from the node that
     * MenuItemUtils.findFirstSubMenuNode returns. Otherwise it keeps the defaults from createNewButton.
     */
    public void addIntoMenuItem() {

        // check tree selection
        TreePath selectedPath = menuItemTree.getSelectionPath();
        if (selectedPath == null)
            throw new AllButtonsWarning("preferences.button.control.noneselected");

        // temporarily disable sharing of the main menu mouse settings
        boolean currentShareSetting = shareMouseSettingsForMainMenu;
        // displayMenuItem below runs once the new node is selected, so the controls' listeners
        // write into the new child and renderAndDisplayPreview takes its level from it. Sharing is
        // switched off until the new node is shown and restored at the end. Any early exit
        // between here and the restore would leave it off.
        shareMouseSettingsForMainMenu = false;
        // add as last child of the selected node
        DefaultTreeModel treeModel = (DefaultTreeModel) menuItemTree.getModel();

        // take default properties from the first child (if exists)
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();
        DnDTreeNode treeNodeWithMenuItem = (DnDTreeNode) DnDTreeNodeBuilder.firstChild(parent);

        if (treeNodeWithMenuItem == null && shareMouseSettingsForSubMenu)
            // traverse the tree until you find the properties of the first realchild
            treeNodeWithMenuItem = MenuItemUtils.findFirstSubMenuNode(menuItemTree);
        MenuItem newMenuItem = MenuItemUtils.createNewButton();
        if (treeNodeWithMenuItem != null) {
            MenuItem styleSourceMenuItem = MenuItemUtils.getMenuItem(treeNodeWithMenuItem);
            MenuItemUtils.copyItemStyle(styleSourceMenuItem, newMenuItem);
        }
        
        // Set before insertion, so the panel's last rendered item is already the new child before
        // displayMenuItem draws it.
        renderedMenuItem = newMenuItem;

        // add button to tree
        DnDTreeNodeInfo treeNodeInfo = new DnDTreeNodeInfo(newMenuItem);
        DnDTreeNode newNode = new DnDTreeNode(treeNodeInfo);
        treeModel.insertNodeInto(newNode, parent, parent.getChildCount());
        newNode.getAllowsChildren();

        // expand tree
        SwingUtils.expandOrCollapseAll(menuItemTree, selectedPath, true);

        // select new node
        TreePath topTreePath = SwingUtils.getTreePath(newNode);
        menuItemTree.setSelectionPath(topTreePath);

        // update preview panel
        displayMenuItem(newMenuItem);
        
        // restore the main menu share setting
        shareMouseSettingsForMainMenu = currentShareSetting;
    }
    
    /**
     * Removes the selected node together with its descendants and moves the selection to the
     * root's first child. Throws AllButtonsWarning when nothing is selected. Example: root with
     * children A and B, A selected: A is removed and B becomes selected. A selected node without a
     * parent is left in place.
     */
    public void removeMenuItem() {

        // check tree selection
        TreePath selectedPath = menuItemTree.getSelectionPath();
        if (selectedPath == null)
            throw new AllButtonsWarning("preferences.button.control.noneselected");

        // remove from tree (if not root node)
        DefaultTreeModel treeModel = (DefaultTreeModel) menuItemTree.getModel();
        DefaultMutableTreeNode selectedTreeNode = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();
        MutableTreeNode parent = (MutableTreeNode) selectedTreeNode.getParent();

        DnDTreeNode root = (DnDTreeNode) treeModel.getRoot();
        // Guards the last main-level item: with a root holding only A and A selected, the warning
        // is thrown and nothing changes; a sub-level selection passes this check whatever the
        // root's child count.
        if (root.getChildCount() <= 1 && isSelectedTreeNodeMainLevel()) {

                // the last main level item cannot be removed
                throw new AllButtonsWarning("warning.menuitem.tree");
        }

        // remove node from parent
        if (parent != null) {
            
            // remove allchildren
            selectedTreeNode.removeAllChildren();
            
            // fires tree event
            treeModel.removeNodeFromParent(selectedTreeNode);
            
            // removeAllChildren acted on the node directly and fired no model event; only
            // removeNodeFromParent notified the tree, and the selection now moves to the root's
            // first child since the removed path is gone.
            selectRootMenuItemTreeNode();
        }
    }
    
    /**
     * Moves the selected node one place up among its siblings; nothing selected throws
     * AllButtonsWarning, and a node without a parent stays put.
     */
    public void moveUpMenuItem() {
        
        TreePath selectionPath = menuItemTree.getSelectionPath();
        if (selectionPath == null)
            throw new AllButtonsWarning("preferences.button.control.noneselected");
        
        DefaultTreeModel treeModel = (DefaultTreeModel) menuItemTree.getModel();
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
        MutableTreeNode parentNode = (MutableTreeNode) selectedNode.getParent();
        if (parentNode == null)
            return;
        
        // get current index of selectionPath
        int index = parentNode.getIndex(selectedNode);
        // Index 0 means the node is already first and nothing changes.
        if (index < 1)
            return;
        
        // move up
        treeModel.removeNodeFromParent(selectedNode);
        // Removing the node drops it from the tree's selection, so it is selected again after
        // reinsertion. Example: children A, B, C with C selected: C is removed and inserted at
        // index 1, giving A, C, B.
        treeModel.insertNodeInto(selectedNode, parentNode, index-1);
        selectDnDTreeNode((DnDTreeNode) selectedNode);
    }
    
    /**
     * Moves the selected node one place down among its siblings, with the same selection rules as
     * moving up.
     */
    public void moveDownMenuItem() {
        TreePath selectionPath = menuItemTree.getSelectionPath();
        if (selectionPath == null)
            throw new AllButtonsWarning("preferences.button.control.noneselected");
        
        DefaultTreeModel treeModel = (DefaultTreeModel) menuItemTree.getModel();
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
        MutableTreeNode parentNode = (MutableTreeNode) selectedNode.getParent();
        if (parentNode == null)
            return;
        
        // get current index of selectionPath
        int index = parentNode.getIndex(selectedNode);
        // The last sibling, at index count minus one, stays where it is.
        if (index >= parentNode.getChildCount()-1)
            return;
        
        // move down
        treeModel.removeNodeFromParent(selectedNode);
        // After removal the list is one shorter, so inserting at index+1 places the node right
        // after its former next sibling. Example: A, B, C with A selected: removal gives B, C and
        // insertion at 1 gives B, A, C.
        treeModel.insertNodeInto(selectedNode, parentNode, index+1);
        selectDnDTreeNode((DnDTreeNode) selectedNode);
    }
    
    /**
     * Stores the given item as the user object of the selected node's DnDTreeNodeInfo, replacing
     * what the node held, and reloads that node in the model; with no selection nothing happens.
     */
    protected void updateMenuItem(MenuItem menuItem) {
        // obtain treenode object
        TreePath selectedPath = menuItemTree.getSelectionPath();
        if (selectedPath == null)
            return;
        DefaultTreeModel treeModel = (DefaultTreeModel) menuItemTree.getModel();
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();

        // modify menuitem object of treenode
        DnDTreeNodeInfo treeNodeInfo = (DnDTreeNodeInfo) selectedNode.getUserObject();
        treeNodeInfo.setUserObject(menuItem);

        // notify tree to update treenode
        treeModel.reload(selectedNode);
    }
    
    /**
     * Reports whether the selected node is shallow according to SwingUtils.isShallow; with no
     * selection it answers true, so a render without a selection uses main-level fonts and
     * alignment.
     */
    protected boolean isSelectedTreeNodeMainLevel() {
        
        boolean mainLevel = true;
        DnDTreeNode node = menuItemTree.getSelectedNode();
        if (node != null) {
            mainLevel = SwingUtils.isShallow(node);
        }
        return mainLevel;
    }
    
    /**
     * Bold counterpart of selectItalic: the toggle of the given state goes into that state's
     * preferences, then preview, root and tree node are refreshed in that order.
     */
    public void selectBold(AllButtonsEnums.MouseState mouseState) {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        
        MouseDisplayPreferences prefs = MenuItemUtils.getMouseDisplayPreferences(selectedMenuItem, mouseState);
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            prefs.setBold(defaultBoldToggleButton.isSelected());
        else
            prefs.setBold(rollOverBoldToggleButton.isSelected());
        selectedMenuItem = MenuItemUtils.setMouseDisplayPreferences(selectedMenuItem, prefs, mouseState);
        
        renderAndDisplayPreview(selectedMenuItem);
        updateRootMenuItem();
        updateMenuItem(selectedMenuItem);
    }
    
    /**
     * These four handlers forward a toggle click with the mouse state fixed by the button that
     * fired.
     */
    public final void defaultBoldToggleButtonActionPerformed(ActionEvent evt) {
        selectBold(AllButtonsEnums.MouseState.DEFAULT);
    }
    
    public final void defaultItalicToggleButtonActionPerformed(ActionEvent evt) {
        selectItalic(AllButtonsEnums.MouseState.DEFAULT);
    }
    
    
    public final void rollOverBoldToggleButtonActionPerformed(ActionEvent evt) {
        selectBold(AllButtonsEnums.MouseState.ROLLOVER);
    }
    public final void rollOverItalicToggleButtonActionPerformed(ActionEvent evt) {
        selectItalic(AllButtonsEnums.MouseState.ROLLOVER);
    }
    
    /**
     * Refreshes all controls and the preview from the selected item; menuItemTreeValueChanged
     * forwards every selection change here, programmatic ones included.
     */
    public final void menuItemTreeClicked() {

        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;

        displayMenuItem(selectedMenuItem);
    }
    /**
     * Choosing a text colour unchecks the matching disabled checkbox, so the chosen colour is what
     * the item keeps.
     */
    public final void defaultTextColourButtonActionPerformed(ActionEvent evt) {
        selectForegroundColour((Component) evt.getSource(), AllButtonsEnums.MouseState.DEFAULT);
        defaultTextColourDisabledCheckBox.setSelected(false);
    }
    /**
     * Typed hex is read together with its button, written as the default text colour, and the
     * disabled checkbox is unchecked.
     */
    public final void defaultTextColourHexFieldKeyReleased(KeyEvent evt) {

        Color textcolour = ColourUtils.readColour(defaultTextColourHexField, defaultTextColourButton);
        setSelectedMenuItemTextColour(textcolour, AllButtonsEnums.MouseState.DEFAULT);
        defaultTextColourDisabledCheckBox.setSelected(false);
    }
    public final void rollOverTextColourButtonActionPerformed(ActionEvent evt) {
        selectForegroundColour((Component) evt.getSource(), AllButtonsEnums.MouseState.ROLLOVER);
        rollOverTextColourDisabledCheckBox.setSelected(false);
    }
    
    public final void rollOverTextColourHexFieldKeyReleased(KeyEvent evt) {
        Color textColour = ColourUtils.readColour(rollOverTextColourHexField, rollOverTextColourButton);
        setSelectedMenuItemTextColour(textColour, AllButtonsEnums.MouseState.ROLLOVER);
        rollOverTextColourDisabledCheckBox.setSelected(false);
    }
    
    public final void defaultIconColourButtonActionPerformed(ActionEvent evt) {
        selectIconColour((Component) evt.getSource(), AllButtonsEnums.MouseState.DEFAULT);
    }
    
    public final void rollOverIconColourButtonActionPerformed(ActionEvent evt) {
        selectIconColour((Component) evt.getSource(), AllButtonsEnums.MouseState.ROLLOVER);
    }
    
    private void iconSelected(ActionEvent evt) {
    }
    
    /**
     * Icon counterpart of selectForegroundColour: dialog, button, matching hex field, then the
     * selected item's icon colour.
     */
    protected void selectIconColour(Component button, AllButtonsEnums.MouseState mouseState) {
        Color newColour = selectColourDialog(button.getBackground());
        button.setBackground(newColour);
        String hex = ColourUtils.toHex(newColour);
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            defaultIconColourHexField.setText(hex);
        else
            rollOverIconColourHexField.setText(hex);
        
        // update resource
        setSelectedMenuItemIconColour(newColour, mouseState);
    }
    
    /**
     * Icon counterpart of selectBackgroundColourHex, reading the field and button of the given
     * state.
     */
    public void selectIconColourHex(AllButtonsEnums.MouseState mouseState) {
        
        Color newColour;
        
        if (mouseState == AllButtonsEnums.MouseState.DEFAULT)
            newColour = ColourUtils.readColour(defaultIconColourHexField, defaultIconColourButton);
        else
            newColour = ColourUtils.readColour(rollOverIconColourHexField, rollOverIconColourButton);
        
        // update resource
        setSelectedMenuItemIconColour(newColour, mouseState);
    }
    
    /**
     * Each key release passes the whole field text to ColourUtils.readColour, so partly typed hex
     * is read as it stands.
     */
    public final void defaultIconColourHexFieldKeyReleased(KeyEvent evt) {
        selectIconColourHex(AllButtonsEnums.MouseState.DEFAULT);
    }
    
    public final void rollOverIconColourHexFieldKeyReleased(KeyEvent evt) {
        selectIconColourHex(AllButtonsEnums.MouseState.ROLLOVER);
    }
    
    public final void defaultBackgroundButtonActionPerformed(ActionEvent evt) {
        selectBackgroundColour((Component) evt.getSource(), AllButtonsEnums.MouseState.DEFAULT);
    }
    
    public final void rollOverBackgroundButtonActionPerformed(ActionEvent evt) {
        selectBackgroundColour((Component) evt.getSource(), AllButtonsEnums.MouseState.ROLLOVER);
    }
    
    public final void defaultBackgroundHexFieldKeyReleased(KeyEvent evt) {
        selectBackgroundColourHex(AllButtonsEnums.MouseState.DEFAULT);
    }
    
    public final void rollOverBackgroundHexFieldKeyReleased(KeyEvent evt) {
        selectBackgroundColourHex(AllButtonsEnums.MouseState.ROLLOVER);
    }
    
    /**
     * Stores the icon returned by MenuItemUtils.copyMenuIcon on the selected item, reloads its
     * node, redraws and rebuilds. JComboBox fires an item event for the deselected and for the
     * selected entry, so one change can run this twice with the same selected icon.
     */
    public final void menuIconComboBoxItemStateChanged(ItemEvent evt) {
        
        // obtain selected menuicon
        MenuIcon selectedMenuIcon = (MenuIcon) menuIconComboBox.getSelectedItem();
        
        // add icon to menuitem
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        selectedMenuItem.setMenuIcon(MenuItemUtils.copyMenuIcon(selectedMenuIcon));
        updateMenuItem(selectedMenuItem);

        // update preview panel
        renderAndDisplayPreview(selectedMenuItem);
        
        // update and display preview menu
        updateRootMenuItem();
    }
    
    /**
     * Updates the main sharing flag and redraws at once, so turning it on passes the current
     * item's settings on straight away when that item is at main level.
     */
    public final void shareMainMenuItemMouseSettingsCheckBoxActionPerformed(ActionEvent evt) {
        shareMouseSettingsForMainMenu = shareMainMenuItemMouseSettingsCheckBox.isSelected();
        
        // update and display preview menu
        renderAndDisplayPreview(getSelectedMenuItem());
        updateRootMenuItem();
        
    }
    
    /**
     * Checked writes Color.BLACK as the default text colour while the button keeps the chosen
     * colour; unchecked writes the button's colour back. Example: check then uncheck gives black,
     * then the chosen colour again.
     */
    public final void defaultTextColourDisabledCheckBoxActionPerformed(ActionEvent evt) {

        Color textColour = defaultTextColourButton.getBackground();
        if (defaultTextColourDisabledCheckBox.isSelected())
            textColour = Color.BLACK;

        setSelectedMenuItemTextColour(textColour, AllButtonsEnums.MouseState.DEFAULT);
    }
    
    /**
     * Roll-over counterpart of the default disabled-text checkbox.
     */
    public final void rollOverTextColourDisabledCheckBoxActionPerformed(ActionEvent evt) {
        
        Color textColour = rollOverTextColourButton.getBackground();
        if (rollOverTextColourDisabledCheckBox.isSelected())
            textColour = Color.BLACK;

        setSelectedMenuItemTextColour(textColour, AllButtonsEnums.MouseState.ROLLOVER);
    }
    public final void nameTextFieldFocusLost(FocusEvent evt) {
    }
    
    /**
     * Redraws with the newly shown tab's state, so the preview switches between the default and
     * the roll-over look.
     */
    public final void mousePropertiesTabbedPaneStateChanged(ChangeEvent evt) {
        
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null) return;
        
        // update and display preview menu
        renderAndDisplayPreview(selectedMenuItem);
        updateRootMenuItem();
    }
    
    private void menuItemTreeMousePressed(MouseEvent evt) {
        menuItemShowPopup(evt);
    }
    
    private void menuItemTreeMouseReleased(MouseEvent evt) {
        menuItemShowPopup(evt);
    }
    
    /**
     * Forwards any selection change to menuItemTreeClicked.
     */
    public final void menuItemTreeValueChanged(TreeSelectionEvent evt) {
        menuItemTreeClicked();
    }
    
    public final void nameTextFieldMouseExited(MouseEvent evt) {
    }
    /**
     * Stores the link text on each key release and reloads the tree node; the preview is not
     * redrawn, since it shows no link.
     */
    public final void urlTextFieldKeyReleased(KeyEvent evt) {
        MenuItem selectedMenuItem = getSelectedMenuItem();
        if (selectedMenuItem == null)
            return;
        
        selectedMenuItem.setUrl(urlTextField.getText());
        updateMenuItem(selectedMenuItem);
    }
    /**
     * Sub-menu counterpart of the main sharing checkbox handler: set the flag, redraw, rebuild.
     */
    public final void shareSubMenuItemMouseSettingsCheckBoxActionPerformed(ActionEvent evt) {
        
        shareMouseSettingsForSubMenu = shareSubMenuItemMouseSettingsCheckBox.isSelected();
        
        // update and display preview menu
        renderAndDisplayPreview(getSelectedMenuItem());
        updateRootMenuItem();
    }

    /**
     * Stores the spinner value as the item's width and redraws; renderAndDisplayPreview then sets
     * the spinner to the label's preferred width, which setPreviewMenuItemDimensions takes from
     * getCalculatedWidth unless the item has a custom width or automatic width is off, so the
     * shown value can move away from the typed one.
     */
    public final void buttonWidthSpinnerStateChanged(ChangeEvent evt) {
        // The cast relies on the spinner's default Integer number model.
        int width = (Integer) buttonWidthSpinner.getValue();
        
        // add width to list model
        MenuItem currentMenuItem = getSelectedMenuItem();
        if (currentMenuItem == null)
            return;
        currentMenuItem.setWidth(width);
        renderAndDisplayPreview(currentMenuItem);
        updateRootMenuItem();
        updateMenuItem(currentMenuItem);
    }

    /**
     * The checkbox both enables the spinner and becomes the item's custom-width flag; the spinner
     * is enabled or disabled even when no item is selected.
     */
    public final void buttonWidthCustomCheckBoxActionPerformed(ActionEvent evt) {
        boolean enabled = buttonWidthCustomCheckBox.isSelected();
        buttonWidthSpinner.setEnabled(enabled);
        
        // add customwidth to list model
        MenuItem currentMenuItem = getSelectedMenuItem();
        if (currentMenuItem == null)
            return;
        currentMenuItem.setCustomWidth(enabled);

        renderAndDisplayPreview(currentMenuItem);
        updateRootMenuItem();
        updateMenuItem(currentMenuItem);
    }
    
    /**
     * Each button runs the same tree operation as the popup entry and then rebuilds the root; a
     * thrown AllButtonsWarning skips the rebuild.
     */
    public final void addIntoMenuItemButtonActionPerformed(ActionEvent evt) {
        addIntoMenuItem();
        updateRootMenuItem();
    }
    
    public final void addMenuItemButtonActionPerformed(ActionEvent evt) {
        addMenuItem();
        updateRootMenuItem();
    }
    
    public final void removeMenuItemButtonActionPerformed(ActionEvent evt) {
        removeMenuItem();
        updateRootMenuItem();
    }
    
    public final void moveUpMenuItemButtonActionPerformed(ActionEvent evt) {
        moveUpMenuItem();
        updateRootMenuItem();
    }
    
    public final void moveDownMenuItemButtonActionPerformed(ActionEvent evt) {
        moveDownMenuItem();
        updateRootMenuItem();
    }
    
    private javax.swing.JButton addIntoMenuItemButton;
    private javax.swing.JButton addMenuItemButton;
    /**
     * Warning-icon labels beside the share checkboxes, given an icon and tooltip by
     * displayMenuItem.
     */
    private javax.swing.JLabel applyPropertiesMain;
    private javax.swing.JLabel applyPropertiesSub;
    private javax.swing.JCheckBox buttonWidthCustomCheckBox;
    private javax.swing.JLabel buttonWidthLabel;
    private javax.swing.JLabel buttonWidthPixelLabel;
    /**
     * Width of a main-level item; written by the user and by renderAndDisplayPreview, which sets
     * it to the preview label's width.
     */
    private javax.swing.JSpinner buttonWidthSpinner;
    private javax.swing.JButton defaultBackgroundButton;
    private javax.swing.JTextField defaultBackgroundHexField;
    private javax.swing.JToggleButton defaultBoldToggleButton;
    private javax.swing.JButton defaultIconColourButton;
    private javax.swing.JTextField defaultIconColourHexField;
    private javax.swing.JToggleButton defaultItalicToggleButton;
    private javax.swing.JButton defaultTextColourButton;
    private javax.swing.JCheckBox defaultTextColourDisabledCheckBox;
    private javax.swing.JTextField defaultTextColourHexField;
    private javax.swing.ButtonGroup highlightButtonGroup;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Icon choices installed by loadIcons and matched by idName in setSelectedIcon.
     */
    private ab3.view.combobox.MenuIconComboBox menuIconComboBox;
    /**
     * Drag-and-drop tree whose nodes carry DnDTreeNodeInfo objects wrapping MenuItems;
     * updateRootMenuItem builds rootMenuItem from its model root.
     */
    private ab3.view.tree.DnDJTree menuItemTree;
    /**
     * Right-click menu filled by populateMenuPopup and opened by menuItemShowPopup.
     */
    private javax.swing.JPopupMenu menuPopup;
    /**
     * Its selected index decides the mouse state that is edited and previewed: 0 for default, any
     * other index for roll-over.
     */
    private javax.swing.JTabbedPane mousePropertiesTabbedPane;
    private javax.swing.JButton moveDownMenuItemButton;
    private javax.swing.JButton moveUpMenuItemButton;
    private javax.swing.JTextField nameTextField;
    private javax.swing.JPanel previewPanel;
    /**
     * Preview label sized, coloured, styled and given its icon by renderAndDisplayPreview.
     */
    private ab3.view.label.MenuItemLabel previewMenuItem;
    private javax.swing.JButton removeMenuItemButton;
    private javax.swing.JButton rollOverBackgroundButton;
    private javax.swing.JTextField rollOverBackgroundHexField;
    private javax.swing.JToggleButton rollOverBoldToggleButton;
    private javax.swing.JButton rollOverIconColourButton;
    private javax.swing.JTextField rollOverIconColourHexField;
    private javax.swing.JToggleButton rollOverItalicToggleButton;
    private javax.swing.JButton rollOverTextColourButton;
    private javax.swing.JCheckBox rollOverTextColourDisabledCheckBox;
    private javax.swing.JTextField rollOverTextColourHexField;
    private javax.swing.JCheckBox shareMainMenuItemMouseSettingsCheckBox;
    private javax.swing.JCheckBox shareSubMenuItemMouseSettingsCheckBox;
    /**
     * Editable target list; typed values are read from its editor, chosen ones from its selected
     * item.
     */
    private javax.swing.JComboBox<String> targetComboBox;
    private javax.swing.JTextField urlTextField;
    
}
