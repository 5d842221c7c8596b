/*
 * Swing panel that edits the MenuDisplayPreferences of a WebMenu: menu style and margins,
 * main-menu font, borders, separators, button size, text alignment and gradient, and sub-menu
 * font, borders, separators and opacity. initComponents builds the widgets and attaches one
 * listener object per widget, each constructed with this panel. The handler methods write a
 * widget's value into the preferences reached through webMenu, then call peformDirty(true), which
 * publishes the whole preferences object through MenuDisplayPreferencesNotifier. Data flows the
 * other way in updateOpenProject, which copies a loaded menu's preferences into the widgets while
 * that notifier is disabled. webMenu must be set by initialiseWebMenu or a ProjectUpdatedModel
 * notification before the handlers run, because they reach the preferences through it; preview
 * notifications only refresh the button width spinner.
 */
package ab3.view;

import ab3.common.BorderPreferences;
import ab3.common.ColourGradient;
import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuItem;
import ab3.common.WebFont;
import ab3.common.WebMenu;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.constants.AllButtonsEnums.TextAlignment;
import ab3.view.combobox.ColourGradientComboBox;
import ab3.view.combobox.IntegerComboBox;
import ab3.view.combobox.WebFontComboBox;
import ab3.view.spinner.IntegerSpinner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SpinnerModel;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;

import unnamed.SubMenuSeparatorColourButtonListener;
import unnamed.ColourUtils;
import unnamed.MainFrameHolder;
import unnamed.MainButtonAutomaticWidthListener;
import unnamed.MainTextAlignLeftListener;
import unnamed.MainSeparatorSelectCheckBoxListener;
import unnamed.MainButtonWidthSpinnerListener;
import unnamed.ResourceBundleHolder;
import unnamed.MainSeparatorColourButtonMouseListener;
import unnamed.AlphaConverter;
import unnamed.MainTextAlignRightListener;
import unnamed.MainTextAlignCentreListener;
import unnamed.MainButtonHeightSpinnerListener;
import unnamed.MenuDisplayPreferencesNotifier;
import unnamed.MainButtonAutomaticHeightListener;
import unnamed.MenuStyleVerticalListener;
import unnamed.MainColourGradientListener;
import unnamed.MenuStyleHorizontalListener;
import unnamed.WebFonts;
import unnamed.MainMenuWebFontSizeComboListener;
import unnamed.MainMenuWebFontListener;
import unnamed.MainColourSelectCheckBoxListener;
import unnamed.MainMenuBorderWidthSpinnerListener;
import unnamed.MainSeparatorColourButtonListener;
import unnamed.SwingUtils;
import unnamed.MainSeparatorColourHexFieldMouseListener;
import unnamed.MainSeparatorColourHexFieldKeyListener;
import unnamed.SubMenuWebFontSizeComboListener;
import unnamed.SubMenuWebFontComboListener;
import unnamed.SubMenuTransparencySliderListener;
import unnamed.SubMenuBorderWidthSpinnerListener;
import unnamed.SubColourSelectCheckBoxListener;
import unnamed.SubBorderColourHexFieldKeyListener;
import unnamed.ColourGradientFactory;
import unnamed.MainBorderColourHexFieldMouseListener;
import unnamed.MainBorderColourButtonListener;
import unnamed.MainBorderColourButtonMouseListener;
import unnamed.RoundedCornersCheckBoxListener;
import unnamed.MainBorderColourHexFieldKeyListener;
import unnamed.SubBorderColourHexFieldMouseListener;
import unnamed.SubBorderColourButtonMouseListener;
import unnamed.LeftMarginSpinnerChangeListener;
import unnamed.SubBorderColourButtonActionListener;
import unnamed.TopMarginSpinnerChangeListener;
import unnamed.PreviewWebMenuModel;
import unnamed.ProjectUpdatedModel;
import unnamed.SubMenuSeparatorColourButtonMouseListener;
import unnamed.SubMenuSeparatorColourHexFieldKeyListener;
import unnamed.SubMenuSeparatorColourHexFieldMouseListener;
import unnamed.SubMenuSeparatorSelectCheckBoxListener;
import unnamed.ColourConstants;

/**
 * Panel to store General Preference Settings.
 * 
 */
public class GeneralPreferencesPanel extends JPanel implements Observer {

    /** Logger instance */
    private Logger logger = Logger.getLogger(this.getClass());

    /** Dirty indicates if the panel has been modified */
    private boolean dirty;

    /** Web menu instance */
    private WebMenu webMenu;

    /** Options dialog instance */
    private Dialog optionsDialog;

    /**
     * Returns the menu set by initialiseWebMenu or by the last ProjectUpdatedModel notification;
     * the field is null until one of those has run.
     */
    public WebMenu getWebMenu() {
        return webMenu;
    }

    /**
     * Every handler fetches the preferences through here on each call instead of caching them, so
     * once a project switch replaces webMenu the handlers write into the new menu's preferences.
     * With webMenu still null the dereference throws, which is why the menu must be loaded before
     * any widget event arrives.
     */
    protected MenuDisplayPreferences getMenuDisplayPreferences() {
        WebMenu webMenu = getWebMenu();
        MenuDisplayPreferences menuDisplayPreferences = webMenu
                .getMenuDisplayPreferences();
        return menuDisplayPreferences;
    }

    /**
     * Looks up the enclosing dialog on first use through SwingUtils.findDialog on the parent and
     * keeps it. If the lookup yields null nothing is kept, so a call made before the panel sits
     * inside a dialog does not fix a null result and the next call searches again.
     */
    public Dialog getOptionsDialog() {
        if (optionsDialog != null) {
            return optionsDialog;
        }

        optionsDialog = SwingUtils.findDialog(getParent());

        return optionsDialog;
    }

    /**
     * Reports the flag last passed to peformDirty; within this class only a call with false clears
     * it.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * dirty.
     * 
     * @param dirty
     *            the dirty to set
     */
    public void peformDirty(boolean dirty) {

        // The flag is stored before the early returns, so isDirty reflects this call even when
        // nothing is published.
        this.dirty = dirty;

        // Passing false only clears the flag; publishing happens solely for a true value.
        if (isDirty() == false) {
            return;
        }

        // Skips publishing for a menu without preferences; getting here still needs a non-null
        // webMenu.
        if (getMenuDisplayPreferences() == null) {
            return;
        }

        // The singleton receives the complete preferences object, not the one field that changed,
        // so each handler publishes the full current state after its single edit.
        // initialiseWebMenu and update switch this same singleton's disabled flag around their
        // widget loading.
        MenuDisplayPreferencesNotifier notifier = MenuDisplayPreferencesNotifier
                .getInstance();
        notifier.publishPreferences(getMenuDisplayPreferences());
    }

    // CHECKSTYLE IGNORE THIS LINE AUTOGENERATED FIELDS

    private ColourGradientComboBox mainColourGradientComboBox;

    /**
     * Editable combo whose selection is treated as a String such as "12"; the size handler parses
     * it with NumberUtils.toFloat.
     */
    private IntegerComboBox mainMenuWebFontSizeComboBox;

    /**
     * Makes the three alignment toggles mutually exclusive, so selecting one clears the previously
     * selected one.
     */
    private ButtonGroup mainTextAlignmentButtonGroup;

    /**
     * Editable sub-menu size combo, handled exactly like the main one: String selection parsed
     * with NumberUtils.toFloat.
     */
    private IntegerComboBox subMenuWebFontSizeComboBox;

    /**
     * Groups the horizontal and vertical radio buttons so at most one style is selected;
     * initComponents preselects horizontal.
     */
    private ButtonGroup menuStyleButtonGroup;

    /**
     * Its background doubles as the colour swatch: the chooser opens on that colour and the chosen
     * colour is painted back onto it.
     */
    private JButton mainBorderColourButton;

    /**
     * Hex text of the main border colour; the chooser handler writes it and the key-released
     * handler reads it back into the preferences.
     */
    private JTextField mainBorderColourHexField;

    /**
     * When ticked, the height spinner is disabled and the automatic height flag is stored.
     */
    private JCheckBox mainButtonAutomaticHeightCheckBox;

    /**
     * When ticked, the width spinner is disabled and the automatic width flag is stored.
     */
    private JCheckBox mainButtonAutomaticWidthCheckBox;

    private IntegerSpinner mainButtonHeightSpinner;

    /**
     * Besides user edits, setAutomaticWidth writes this spinner from the preview menu while
     * automatic width is on.
     */
    private IntegerSpinner mainButtonWidthSpinner;

    /**
     * Ticked means the main border has a colour; unticked stores transparent = true and disables
     * the colour swatch and hex field.
     */
    private JCheckBox mainColourSelectCheckBox;

    /**
     * Uses a Double number model (minimum 0, step 1, no maximum), unlike the Integer models of the
     * margin and button size spinners.
     */
    private IntegerSpinner mainMenuBorderWidthSpinner;

    /**
     * Holds the WebFont array from WebFonts.loadFonts; its handler casts the selection back to
     * WebFont.
     */
    private WebFontComboBox mainMenuWebFontComboBox;

    private JButton mainSeparatorColourButton;

    private JTextField mainSeparatorColourHexField;

    /**
     * Ticked means the main border needs a separator; it also enables the separator swatch and hex
     * field.
     */
    private JCheckBox mainSeparatorSelectCheckBox;

    private JToggleButton mainTextAlignLeftToggleButton;

    private JToggleButton mainTextAlignCentreToggleButton;

    private JToggleButton mainTextAlignRightToggleButton;

    private JButton subBorderColourButton;

    private JTextField subBorderColourHexField;

    /**
     * Sub-menu counterpart of mainColourSelectCheckBox: ticked gives a coloured sub border,
     * unticked a transparent one.
     */
    private JCheckBox subColourSelectCheckBox;

    /**
     * Double model like the main border width, but shown through a "##" number editor.
     */
    private IntegerSpinner subMenuBorderWidthSpinner;

    private WebFontComboBox subMenuWebFontComboBox;

    /**
     * One box drives the rounded-border flag of both the main and the sub border preferences.
     */
    private JCheckBox roundedCornersCheckBox;

    private JLabel jLabel1;

    private JLabel jLabel10;

    private JLabel jLabel11;

    private JLabel jLabel12;

    private JLabel jLabel13;

    private JLabel jLabel14;

    private JLabel jLabel15;

    private JLabel jLabel16;

    private JLabel jLabel17;

    private JLabel jLabel18;

    private JLabel jLabel19;

    private JLabel jLabel2;

    private JLabel jLabel20;

    private JLabel jLabel21;

    private JLabel jLabel22;

    private JLabel jLabel23;

    private JLabel jLabel24;

    private JLabel jLabel25;

    private JLabel jLabel3;

    private JLabel jLabel4;

    private JLabel jLabel5;

    private JLabel jLabel6;

    private JLabel jLabel7;

    private JLabel jLabel8;

    private JLabel jLabel9;

    private JPanel jPanel1;

    private JPanel jPanel2;

    private JPanel jPanel4;

    /**
     * Shows transparency as a percentage from 0 to 100, while the stored preference is the
     * opposite quantity, opacity as a fraction.
     */
    private JSlider subMenuTransparencySlider;

    private JButton subMenuSeparatorColourButton;

    private JTextField subMenuSeparatorColourHexField;

    /**
     * Ticked means the sub border needs a separator; it enables the sub separator swatch and hex
     * field.
     */
    private JCheckBox subMenuSeparatorSelectCheckBox;

    /**
     * Selecting it stores MenuStyle.HORIZONTAL; it starts selected.
     */
    private JRadioButton menuStyleHorizontalRadioButton;

    private JRadioButton menuStyleVerticalRadioButton;

    /**
     * Integer model from 0 upward with no maximum; its value becomes the left margin.
     */
    private IntegerSpinner leftMarginSpinner;

    /**
     * Integer model from 0 upward with no maximum; its value becomes the top margin.
     */
    private IntegerSpinner topMarginSpinner;

    // CHECKSTYLE IGNORE THIS LINE END AUTOGENERATED FIELDS
    /** Creates new GeneralPreferencesPanel */
    public GeneralPreferencesPanel() {

        // Widgets are built before the observer registrations, so a notification handled by update
        // finds every widget field already assigned.
        initComponents();

        // Listen for menu project opens.
        ProjectUpdatedModel.getInstance().addObserver(this);

        // Preview notifications are handled separately in update: they adjust only the width
        // spinner and do not replace webMenu.
        PreviewWebMenuModel.getInstance().addObserver(this);

    }

    public void initialiseWebMenu() {
        // Pulls the current menu from the main frame rather than waiting for a ProjectUpdatedModel
        // notification, so a panel created after a project is already open still shows that
        // project's settings.
        this.webMenu = MainFrameHolder.getInstance().getMainFrame().getWebMenu();
        // As in update, loading the widgets publishes nothing.
        MenuDisplayPreferencesNotifier.getInstance().setDisabled(true);
        // The disable call above has to come before this load and the enable call below after it,
        // because setting widget values here can trigger the listeners that initComponents
        // attached.
        updateOpenProject(webMenu);
        MenuDisplayPreferencesNotifier.getInstance().setDisabled(false);

    }

    /**
     * This method is called from within the constructor to initialise the
     * form.
     */
    // CHECKSTYLE IGNORE THIS LINE AUTOGENERATED CODES
    // CHECKSTYLE:OFF
    private void initComponents() {

        // This first block only creates the widgets; models, texts and listeners are attached
        // further down, once every field holds an instance.
        menuStyleButtonGroup = new ButtonGroup();
        mainTextAlignmentButtonGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        menuStyleHorizontalRadioButton = new JRadioButton();
        menuStyleVerticalRadioButton = new JRadioButton();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        topMarginSpinner = new IntegerSpinner();
        leftMarginSpinner = new IntegerSpinner();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        roundedCornersCheckBox = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        mainBorderColourButton = new JButton();
        mainBorderColourHexField = new JTextField();
        jLabel5 = new JLabel();
        mainMenuBorderWidthSpinner = new IntegerSpinner();
        mainColourSelectCheckBox = new JCheckBox();
        jLabel9 = new JLabel();
        jLabel1 = new JLabel();
        mainMenuWebFontComboBox = new WebFontComboBox();
        mainMenuWebFontSizeComboBox = new IntegerComboBox();
        jLabel10 = new JLabel();
        jLabel13 = new JLabel();
        mainSeparatorColourButton = new JButton();
        mainSeparatorColourHexField = new JTextField();
        mainSeparatorSelectCheckBox = new JCheckBox();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        mainButtonWidthSpinner = new IntegerSpinner();
        jLabel22 = new JLabel();
        mainTextAlignLeftToggleButton = new JToggleButton();
        mainTextAlignCentreToggleButton = new JToggleButton();
        mainTextAlignRightToggleButton = new JToggleButton();
        mainButtonAutomaticWidthCheckBox = new JCheckBox();
        jLabel23 = new JLabel();
        mainButtonHeightSpinner = new IntegerSpinner();
        jLabel24 = new JLabel();
        mainButtonAutomaticHeightCheckBox = new JCheckBox();
        jLabel25 = new JLabel();
        mainColourGradientComboBox = new ColourGradientComboBox();
        jPanel4 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel3 = new JLabel();
        subBorderColourButton = new JButton();
        subBorderColourHexField = new JTextField();
        subColourSelectCheckBox = new JCheckBox();
        subMenuBorderWidthSpinner = new IntegerSpinner();
        subMenuTransparencySlider = new JSlider();
        jLabel8 = new JLabel();
        jLabel11 = new JLabel();

        // The sub-menu font array is loaded here but only handed to subMenuWebFontComboBox when
        // its model is set further down; the main combo loads its own array separately.
        WebFont[] subMenuFonts = WebFonts.loadFonts();

        subMenuWebFontComboBox = new WebFontComboBox();
        subMenuWebFontSizeComboBox = new IntegerComboBox();
        jLabel12 = new JLabel();
        subMenuSeparatorSelectCheckBox = new JCheckBox();
        subMenuSeparatorColourHexField = new JTextField();
        subMenuSeparatorColourButton = new JButton();
        jLabel14 = new JLabel();

        // Both radio buttons join the group before the horizontal one is selected, so the
        // selection is exclusive from the start.
        menuStyleButtonGroup.add(menuStyleHorizontalRadioButton);

        menuStyleButtonGroup.add(menuStyleVerticalRadioButton);

        // Selecting through the ButtonModel sets the initial state without an action event, so no
        // style handler runs during construction; updateOpenProject later replaces this with the
        // stored style.
        menuStyleHorizontalRadioButton.getModel().setSelected(true);

        // Grouping the alignment toggles makes a click on one clear the other two, which the
        // alignment handlers rely on when they test isSelected.
        mainTextAlignmentButtonGroup.add(mainTextAlignLeftToggleButton);

        mainTextAlignmentButtonGroup.add(mainTextAlignCentreToggleButton);

        mainTextAlignmentButtonGroup.add(mainTextAlignRightToggleButton);

        // Texts come from the "messages" bundle for the default locale; a missing key makes
        // getString throw MissingResourceException while the panel is being constructed.
        ResourceBundle bundle = ResourceBundle.getBundle("messages");

        // Titled border around the first section, which holds menu style, margins and rounded
        // corners.
        jPanel1.setBorder(BorderFactory.createTitledBorder(bundle
                .getString("general.preferences.menu.title")));
        jLabel2.setText(bundle.getString("general.preferences.menustyle.label"));
        menuStyleHorizontalRadioButton.setText(bundle
                .getString("general.preferences.menustyle.horizontal"));
        // Each listener object receives this panel, giving it access to the panel's widgets and
        // handler methods.
        menuStyleHorizontalRadioButton.addActionListener(new MenuStyleHorizontalListener(this));

        menuStyleVerticalRadioButton.setText(bundle
                .getString("general.preferences.menustyle.vertical"));
        menuStyleVerticalRadioButton.addActionListener(new MenuStyleVerticalListener(this));

        jLabel15.setText(bundle.getString("general.preferences.margin.left"));

        jLabel16.setText(bundle.getString("general.preferences.margin.top"));

        // Minimum 0, no maximum (null) and step 1, starting at 0; the margin handler turns the
        // Integer value back into an int with NumberUtils.toInt.
        topMarginSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        topMarginSpinner.setPreferredSize(new java.awt.Dimension(50, 20));
        // Runs after setModel and before addChangeListener, the same order used for the other
        // IntegerSpinner fields below.
        topMarginSpinner.initialise();
        topMarginSpinner.addChangeListener(new TopMarginSpinnerChangeListener(this));

        leftMarginSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        leftMarginSpinner.setPreferredSize(new java.awt.Dimension(50, 20));
        leftMarginSpinner.initialise();
        // Listener added last, so the model set above does not trigger a margin update while
        // webMenu is still null.
        leftMarginSpinner.addChangeListener(new LeftMarginSpinnerChangeListener(this));

        // Pixel unit label shown beside the top margin spinner; jLabel18 plays the same part for
        // the left margin.
        jLabel17.setText(bundle.getString("common.unit.pixel"));

        jLabel18.setText(bundle.getString("common.unit.pixel"));

        jLabel19.setText(bundle.getString("general.preferences.roundcorners.label"));

        roundedCornersCheckBox.setText(bundle
                .getString("general.preferences.roundedcorners.checkbox.enabled"));
        // The same listener handles both borders' rounded flag through
        // roundedCornersCheckBoxActionPerformed.
        roundedCornersCheckBox.addActionListener(new RoundedCornersCheckBoxListener(this));

        // Uses GroupLayout from the org.jdesktop.layout package; each titled panel gets its own
        // layout instance bound to that panel.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally: a trailing-aligned column of the four labels, a related gap, then a
        // leading column holding the rounded corners box, the two margin spinners with their unit
        // labels, and the two style radio buttons side by side. The margin spinners share a
        // non-resizable group stretched to Short.MAX_VALUE, so both get the same width, and a
        // trailing gap of at least 151 pixels ends the row.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
                GroupLayout.LEADING).add(
                jPanel1Layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel1Layout
                                .createParallelGroup(GroupLayout.LEADING)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel16)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel2)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel15)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel19))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(roundedCornersCheckBox)
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(jPanel1Layout
                                                .createParallelGroup(
                                                        org.jdesktop.layout.GroupLayout.TRAILING,
                                                        false)
                                                .add(org.jdesktop.layout.GroupLayout.LEADING,
                                                        leftMarginSpinner,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE)
                                                .add(org.jdesktop.layout.GroupLayout.LEADING,
                                                        topMarginSpinner,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        Short.MAX_VALUE))
                                        .addPreferredGap(
                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(jPanel1Layout
                                                .createParallelGroup(
                                                        org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(jLabel18).add(jLabel17)))
                                .add(jPanel1Layout
                                        .createSequentialGroup()
                                        .add(menuStyleHorizontalRadioButton)
                                        .addPreferredGap(
                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(menuStyleVerticalRadioButton)))
                        .addContainerGap(151, Short.MAX_VALUE)));
        // Vertically four rows: style (baseline aligned), top margin and left margin (centre
        // aligned, spinners at preferred height) and rounded corners (baseline aligned), separated
        // by related gaps.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
                GroupLayout.LEADING).add(
                jPanel1Layout
                        .createSequentialGroup()
                        .add(jPanel1Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(jLabel2)
                                .add(menuStyleHorizontalRadioButton)
                                .add(menuStyleVerticalRadioButton))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel16).add(topMarginSpinner,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel17))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(leftMarginSpinner,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel15).add(jLabel18))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(jLabel19).add(roundedCornersCheckBox))));
        // Titled border around the main-menu section: font, border, separator, button size,
        // alignment and gradient.
        jPanel2.setBorder(BorderFactory.createTitledBorder(bundle
                .getString("general.preferences.main.title")));
        jLabel4.setText(bundle.getString("general.preferences.main.border.colour.label"));

        // WHITE_ALT is only the starting swatch colour; updateOpenProject replaces it with the
        // stored border colour.
        mainBorderColourButton.setBackground(ColourConstants.WHITE_ALT);
        // A square 23 by 23 button, used as a colour swatch rather than a text button.
        mainBorderColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        // Two listeners on one button: the mouse listener handles the click that ticks the colour
        // box, the action listener opens the colour chooser.
        mainBorderColourButton.addMouseListener(new MainBorderColourButtonMouseListener(this));
        mainBorderColourButton.addActionListener(new MainBorderColourButtonListener(this));

        // SwingUtils.applyHexFilter is applied the same way to all four hex fields in this method.
        SwingUtils.applyHexFilter(mainBorderColourHexField);
        mainBorderColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        // Swing's hint that a mouse click should not request focus for the field;
        // updateMainBorderTransparency switches it to follow the colour box.
        mainBorderColourHexField.setRequestFocusEnabled(false);
        mainBorderColourHexField.addMouseListener(new MainBorderColourHexFieldMouseListener(this));
        mainBorderColourHexField.addKeyListener(new MainBorderColourHexFieldKeyListener(this));

        jLabel5.setText(bundle.getString("general.preferences.main.border.width"));

        mainMenuBorderWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(Double
                .valueOf(0), Double.valueOf(0), null, Double.valueOf(1)));
        mainMenuBorderWidthSpinner.setPreferredSize(new java.awt.Dimension(35, 20));
        mainMenuBorderWidthSpinner.initialise();
        mainMenuBorderWidthSpinner.addChangeListener(new MainMenuBorderWidthSpinnerListener(this));

        mainColourSelectCheckBox.setText(bundle
                .getString("general.preferences.main.border.colour.checkbox.enabled"));
        // Toggling the box runs the main border transparency update through this listener.
        mainColourSelectCheckBox.addActionListener(new MainColourSelectCheckBoxListener(
                this));

        jLabel9.setText(bundle.getString("common.unit.pixel"));

        jLabel1.setText(bundle.getString("general.preferences.font.label"));

        // Main-menu fonts, loaded separately from the sub-menu array at the top of this method.
        WebFont[] mainMenuFonts = WebFonts.loadFonts();

        // DefaultComboBoxModel selects the first font of a non-empty array, which stays selected
        // until updateOpenProject selects the stored font.
        mainMenuWebFontComboBox.setModel(new javax.swing.DefaultComboBoxModel(mainMenuFonts));
        mainMenuWebFontComboBox.initialise();
        mainMenuWebFontComboBox.addActionListener(new MainMenuWebFontListener(this));

        // Editable so a size not in the list can be typed in; typed text arrives as a String
        // selection.
        mainMenuWebFontSizeComboBox.setEditable(true);
        mainMenuWebFontSizeComboBox.setModel(new javax.swing.DefaultComboBoxModel(WebFonts
                .getFontSizes()));
        // Preselects the String "12", matching the String cast in the size handler;
        // DefaultComboBoxModel accepts a selected item even if it is not one of the list entries.
        mainMenuWebFontSizeComboBox.getModel().setSelectedItem(
                String.valueOf(12));
        mainMenuWebFontSizeComboBox.initialise();
        // Attached after the preselection, so choosing "12" here does not run the size handler
        // while webMenu is still null.
        mainMenuWebFontSizeComboBox.addActionListener(new MainMenuWebFontSizeComboListener(this));

        jLabel10.setText(bundle.getString("common.unit.pixel"));

        jLabel13.setText(bundle.getString("general.preferences.main.separator.colour.label"));

        // Separator swatch, starting at WHITE_ALT like the border swatch until updateOpenProject
        // loads the stored separator colour.
        mainSeparatorColourButton.setBackground(ColourConstants.WHITE_ALT);
        mainSeparatorColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        mainSeparatorColourButton.addMouseListener(new MainSeparatorColourButtonMouseListener(
                this));
        mainSeparatorColourButton
                .addActionListener(new MainSeparatorColourButtonListener(this));

        // Hex field for the separator colour, set up the same way as the border hex field: filter,
        // fixed size and no focus on click.
        SwingUtils.applyHexFilter(mainSeparatorColourHexField);
        mainSeparatorColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        mainSeparatorColourHexField.setRequestFocusEnabled(false);
        mainSeparatorColourHexField
                .addMouseListener(new MainSeparatorColourHexFieldMouseListener(this));
        mainSeparatorColourHexField.addKeyListener(new MainSeparatorColourHexFieldKeyListener(this));

        // Shares its caption key with the main border colour box.
        mainSeparatorSelectCheckBox.setText(bundle
                .getString("general.preferences.main.border.colour.checkbox.enabled"));
        mainSeparatorSelectCheckBox.addActionListener(new MainSeparatorSelectCheckBoxListener(this));

        jLabel20.setText(bundle.getString("general.preferences.main.button.width"));

        jLabel21.setText(bundle.getString("general.preferences.main.button.text.alignment"));

        // Integer model from 0 upward with step 1; its value becomes the preference width unless
        // automatic width is on.
        mainButtonWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        mainButtonWidthSpinner.setPreferredSize(new java.awt.Dimension(50, 20));
        mainButtonWidthSpinner.initialise();
        mainButtonWidthSpinner.addChangeListener(new MainButtonWidthSpinnerListener(this));

        jLabel22.setText(bundle.getString("common.unit.pixel"));

        // The icon is built from getResource, so align_left.png must be on the class path under
        // /ab3/view; a null URL makes the ImageIcon constructor throw during construction.
        mainTextAlignLeftToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/ab3/view/align_left.png")));
        // Minimum and preferred size are both 21 by 21 so the toggle stays square.
        mainTextAlignLeftToggleButton.setMinimumSize(new java.awt.Dimension(21, 21));
        mainTextAlignLeftToggleButton.setPreferredSize(new java.awt.Dimension(21, 21));
        mainTextAlignLeftToggleButton
                .addActionListener(new MainTextAlignLeftListener(this));

        mainTextAlignCentreToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/ab3/view/align_centre.png")));
        mainTextAlignCentreToggleButton.setMinimumSize(new java.awt.Dimension(21, 21));
        mainTextAlignCentreToggleButton.setPreferredSize(new java.awt.Dimension(21, 21));
        mainTextAlignCentreToggleButton
                .addActionListener(new MainTextAlignCentreListener(this));

        mainTextAlignRightToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/ab3/view/align_right.png")));
        mainTextAlignRightToggleButton.setMinimumSize(new java.awt.Dimension(21, 21));
        mainTextAlignRightToggleButton.setPreferredSize(new java.awt.Dimension(21, 21));
        mainTextAlignRightToggleButton
                .addActionListener(new MainTextAlignRightListener(this));

        // Ticking it disables the width spinner and stores the automatic width flag.
        mainButtonAutomaticWidthCheckBox.setText(bundle
                .getString("general.preferences.main.button.width.automatic"));
        mainButtonAutomaticWidthCheckBox.setActionCommand(bundle
                .getString("general.preferences.main.border.colour.checkbox.enabled"));
        mainButtonAutomaticWidthCheckBox
                .addActionListener(new MainButtonAutomaticWidthListener(this));

        jLabel23.setText(bundle.getString("general.preferences.main.button.height"));

        // Integer model from 0 upward with step 1, holding the button height.
        mainButtonHeightSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0),
                Integer.valueOf(0), null, Integer.valueOf(1)));
        mainButtonHeightSpinner.setPreferredSize(new java.awt.Dimension(50, 20));
        mainButtonHeightSpinner.initialise();
        mainButtonHeightSpinner
                .addChangeListener(new MainButtonHeightSpinnerListener(this));

        jLabel24.setText(bundle.getString("common.unit.pixel"));

        // Uses the same caption key as the automatic width box.
        mainButtonAutomaticHeightCheckBox.setText(bundle
                .getString("general.preferences.main.button.width.automatic"));
        mainButtonAutomaticHeightCheckBox.setActionCommand(bundle
                .getString("general.preferences.main.border.colour.checkbox.enabled"));
        mainButtonAutomaticHeightCheckBox
                .addActionListener(new MainButtonAutomaticHeightListener(this));

        jLabel25.setText(bundle.getString("general.preferences.main.button.effect.gradient"));

        // Gradient choices come from ColourGradientFactory; the combo selects the first one until
        // updateOpenProject selects the stored gradient.
        ColourGradient[] gradients = ColourGradientFactory.createColourGradients();

        mainColourGradientComboBox.setModel(new javax.swing.DefaultComboBoxModel(gradients));
        mainColourGradientComboBox.initialise();
        mainColourGradientComboBox.addActionListener(new MainColourGradientListener(this));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally: a fixed 20-pixel lead, a trailing-aligned column of eight labels, a
        // related gap, then a leading column of rows: font and size, border swatch with hex field
        // and box, border width, separator swatch with hex field and box, the three alignment
        // toggles, width and height spinners with unit labels and automatic boxes, and the
        // gradient combo. A fixed 128-pixel gap closes the row.
        jPanel2Layout
                .setHorizontalGroup(jPanel2Layout
                        .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(jPanel2Layout
                                .createSequentialGroup()
                                .add(20, 20, 20)
                                .add(jPanel2Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(jLabel25)
                                        .add(jLabel1)
                                        .add(jLabel4)
                                        .add(jLabel5)
                                        .add(jLabel13)
                                        .add(jLabel20)
                                        .add(jLabel23)
                                        .add(jLabel21))
                                .addPreferredGap(
                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel2Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(jPanel2Layout
                                                .createSequentialGroup()
                                                .add(mainMenuWebFontComboBox,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainMenuWebFontSizeComboBox,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        57,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel10))
                                        .add(jPanel2Layout
                                                .createSequentialGroup()
                                                .add(mainBorderColourButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainBorderColourHexField,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainColourSelectCheckBox))
                                        .add(jPanel2Layout
                                                .createSequentialGroup()
                                                .add(mainMenuBorderWidthSpinner,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        47,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel9))
                                        .add(jPanel2Layout
                                                .createSequentialGroup()
                                                .add(mainSeparatorColourButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainSeparatorColourHexField,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainSeparatorSelectCheckBox))
                                        .add(jPanel2Layout
                                                .createSequentialGroup()
                                                .add(mainTextAlignLeftToggleButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainTextAlignCentreToggleButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(mainTextAlignRightToggleButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(jPanel2Layout
                                                .createSequentialGroup()
                                                .add(jPanel2Layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(mainButtonWidthSpinner,
                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(mainButtonHeightSpinner,
                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jPanel2Layout
                                                        .createParallelGroup(
                                                                org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(jPanel2Layout
                                                                .createSequentialGroup()
                                                                .add(jLabel24)
                                                                .addPreferredGap(
                                                                        org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                                .add(mainButtonAutomaticHeightCheckBox))
                                                        .add(jPanel2Layout
                                                                .createSequentialGroup()
                                                                .add(jLabel22)
                                                                .addPreferredGap(
                                                                        org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                                .add(mainButtonAutomaticWidthCheckBox))))
                                        .add(mainColourGradientComboBox,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(128, 128, 128)));

        // Links the three alignment toggles horizontally so they share one width.
        jPanel2Layout.linkSize(new java.awt.Component[] { mainTextAlignCentreToggleButton,
                mainTextAlignLeftToggleButton, mainTextAlignRightToggleButton },
                org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // Vertically, rows in this order: font, border colour (after a fixed 5-pixel gap), border
        // width, separator, button width, button height, alignment (after a fixed 4-pixel gap) and
        // gradient (baseline aligned); the bottom container gap stretches to take spare height.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                jPanel2Layout
                        .createSequentialGroup()
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel1)
                                .add(mainMenuWebFontComboBox,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainMenuWebFontSizeComboBox,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel10))
                        .add(5, 5, 5)
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel4)
                                .add(mainBorderColourButton,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainBorderColourHexField,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainColourSelectCheckBox))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel5)
                                .add(mainMenuBorderWidthSpinner,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel9))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel13)
                                .add(mainSeparatorColourButton,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainSeparatorColourHexField,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainSeparatorSelectCheckBox))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel20)
                                .add(mainButtonWidthSpinner,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainButtonAutomaticWidthCheckBox)
                                .add(jLabel22))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout
                                .createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                .add(mainButtonAutomaticHeightCheckBox)
                                .add(mainButtonHeightSpinner,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel24).add(jLabel23))
                        .add(4, 4, 4)
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.CENTER)
                                .add(jLabel21)
                                .add(mainTextAlignLeftToggleButton,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainTextAlignRightToggleButton,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(mainTextAlignCentreToggleButton,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(jLabel25)
                                .add(mainColourGradientComboBox,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)));

        // Titled border around the sub-menu section: font, border, separator and transparency.
        jPanel4.setBorder(BorderFactory.createTitledBorder(bundle
                .getString("general.preferences.sub.title")));
        jLabel6.setText(bundle.getString("general.preferences.main.border.colour.label"));

        jLabel7.setText(bundle.getString("general.preferences.main.border.width"));

        jLabel3.setText(bundle.getString("general.preferences.submenu.transparency.label"));

        // Sub border swatch, starting at WHITE_ALT until updateOpenProject loads the stored sub
        // border colour.
        subBorderColourButton.setBackground(ColourConstants.WHITE_ALT);
        subBorderColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        subBorderColourButton.addMouseListener(new SubBorderColourButtonMouseListener(this));
        subBorderColourButton.addActionListener(new SubBorderColourButtonActionListener(this));

        // Sub border hex field, prepared like the main border hex field.
        SwingUtils.applyHexFilter(subBorderColourHexField);
        subBorderColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        subBorderColourHexField.setRequestFocusEnabled(false);
        subBorderColourHexField.addMouseListener(new SubBorderColourHexFieldMouseListener(this));
        subBorderColourHexField.addKeyListener(new SubBorderColourHexFieldKeyListener(this));

        subColourSelectCheckBox.setText(bundle
                .getString("general.preferences.sub.border.colour.checkbox.enabled"));
        subColourSelectCheckBox.addActionListener(new SubColourSelectCheckBoxListener(this));

        subMenuBorderWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(Double
                .valueOf(0), Double.valueOf(0), null, Double.valueOf(1)));
        // The "##" pattern formats the Double without decimals, so a width of 2.0 is shown as 2;
        // the editor is replaced before initialise runs.
        JSpinner.DefaultEditor defaultEditor = new JSpinner.NumberEditor(subMenuBorderWidthSpinner,
                "##");
        subMenuBorderWidthSpinner.setEditor(defaultEditor);
        subMenuBorderWidthSpinner.setOpaque(false);
        subMenuBorderWidthSpinner.initialise();

        // Here the preferred size is set after initialise, whereas the main border width spinner
        // gets its size before.
        subMenuBorderWidthSpinner.setPreferredSize(new java.awt.Dimension(50, 20));
        subMenuBorderWidthSpinner.addChangeListener(new SubMenuBorderWidthSpinnerListener(this));

        // Ticks every 10 and 5 units, while the painted labels come from the custom table below at
        // 0, 25, 50, 75 and 100.
        subMenuTransparencySlider.setMajorTickSpacing(10);
        subMenuTransparencySlider.setMinorTickSpacing(5);

        // Percentage labels for the transparency slider.
        Hashtable labelTable = new Hashtable();
        // Keys are autoboxed Integers equal to slider values; JSlider draws each JLabel at the
        // position of its key.
        labelTable.put(0, new JLabel("0%"));
        labelTable.put(25, new JLabel("25%"));
        labelTable.put(50, new JLabel("50%"));
        labelTable.put(75, new JLabel("75%"));
        labelTable.put(100, new JLabel("100%"));
        subMenuTransparencySlider.setLabelTable(labelTable);

        // Without this the label table is set but not painted.
        subMenuTransparencySlider.setPaintLabels(true);

        subMenuTransparencySlider.setPaintTicks(true);

        // Starting opacity of 0.75 is converted to a transparency percent for the slider; the
        // slider handler maps a percent p back to (100 - p) / 100, so 25 would give 0.75.
        double opacity = 0.75;
        int percent = AlphaConverter.toTransparencyPercent(opacity);

        // Set before the change listener is attached, so this starting value writes nothing into
        // the preferences.
        subMenuTransparencySlider.setValue(percent);
        subMenuTransparencySlider
                .addChangeListener(new SubMenuTransparencySliderListener(this));

        jLabel8.setText(bundle.getString("common.unit.pixel"));

        jLabel11.setText(bundle.getString("general.preferences.font.label"));

        // Uses the array loaded near the top of this method; the model selects its first font
        // until a project is loaded.
        subMenuWebFontComboBox.setModel(new javax.swing.DefaultComboBoxModel(subMenuFonts));
        subMenuWebFontComboBox.initialise();
        subMenuWebFontComboBox.addActionListener(new SubMenuWebFontComboListener(this));

        // Editable like the main size combo, so typed sizes arrive as Strings.
        subMenuWebFontSizeComboBox.setEditable(true);
        subMenuWebFontSizeComboBox.setModel(new javax.swing.DefaultComboBoxModel(WebFonts
                .getFontSizes()));
        // Preselects the String "12", the same starting size as the main menu.
        subMenuWebFontSizeComboBox.getModel().setSelectedItem(
                String.valueOf(12));
        subMenuWebFontSizeComboBox.initialise();
        // Attached after the preselection, so it does not fire for "12" during construction.
        subMenuWebFontSizeComboBox.addActionListener(new SubMenuWebFontSizeComboListener(this));

        jLabel12.setText(bundle.getString("common.unit.pixel"));

        // Shares its caption key with the main border colour box.
        subMenuSeparatorSelectCheckBox.setText(bundle
                .getString("general.preferences.main.border.colour.checkbox.enabled"));
        subMenuSeparatorSelectCheckBox.addActionListener(new SubMenuSeparatorSelectCheckBoxListener(
                this));

        // Sub separator hex field, prepared like the other hex fields.
        SwingUtils.applyHexFilter(subMenuSeparatorColourHexField);
        subMenuSeparatorColourHexField.setPreferredSize(new java.awt.Dimension(55, 19));
        subMenuSeparatorColourHexField.setRequestFocusEnabled(false);
        subMenuSeparatorColourHexField
                .addMouseListener(new SubMenuSeparatorColourHexFieldMouseListener(this));
        subMenuSeparatorColourHexField.addKeyListener(new SubMenuSeparatorColourHexFieldKeyListener(this));

        // Sub separator swatch, starting at WHITE_ALT until updateOpenProject loads the stored
        // colour.
        subMenuSeparatorColourButton.setBackground(ColourConstants.WHITE_ALT);
        subMenuSeparatorColourButton.setPreferredSize(new java.awt.Dimension(23, 23));
        subMenuSeparatorColourButton.addMouseListener(new SubMenuSeparatorColourButtonMouseListener(
                this));
        subMenuSeparatorColourButton.addActionListener(new SubMenuSeparatorColourButtonListener(this));

        jLabel14.setText(bundle.getString("general.preferences.main.separator.colour.label"));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Horizontally: a fixed 12-pixel lead, a trailing column of five labels, then rows for
        // font and size, border swatch with hex field and box, border width, separator swatch with
        // hex field and box, and the transparency slider; a trailing gap of at least 85 pixels.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                jPanel4Layout
                        .createSequentialGroup()
                        .add(12, 12, 12)
                        .add(jPanel4Layout
                                .createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.TRAILING)
                                .add(jLabel11).add(jLabel6).add(jLabel7).add(jLabel14).add(
                                        jLabel3))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
                                jPanel4Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(jPanel4Layout
                                                .createSequentialGroup()
                                                .add(subMenuWebFontComboBox,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(subMenuWebFontSizeComboBox,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        57,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel12))
                                        .add(jPanel4Layout
                                                .createSequentialGroup()
                                                .add(subBorderColourButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(subBorderColourHexField,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(subColourSelectCheckBox))
                                        .add(jPanel4Layout
                                                .createSequentialGroup()
                                                .add(subMenuBorderWidthSpinner,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        47,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel8))
                                        .add(jPanel4Layout
                                                .createSequentialGroup()
                                                .add(subMenuSeparatorColourButton,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(subMenuSeparatorColourHexField,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(
                                                        org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(subMenuSeparatorSelectCheckBox))
                                        .add(subMenuTransparencySlider,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(85, Short.MAX_VALUE)));
        // Vertically five centre-aligned rows with related gaps: font, border colour, border
        // width, separator and transparency, the transparency label fixed at 25 pixels high.
        jPanel4Layout
                .setVerticalGroup(jPanel4Layout
                        .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(jPanel4Layout
                                .createSequentialGroup()
                                .add(jPanel4Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(jLabel11)
                                        .add(subMenuWebFontComboBox,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(subMenuWebFontSizeComboBox,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel12))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel4Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(jLabel6)
                                        .add(subBorderColourButton,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(subBorderColourHexField,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(subColourSelectCheckBox))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel4Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(jLabel7)
                                        .add(subMenuBorderWidthSpinner,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(jLabel8))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel4Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(jLabel14)
                                        .add(subMenuSeparatorColourButton,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(subMenuSeparatorColourHexField,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(subMenuSeparatorSelectCheckBox))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel4Layout
                                        .createParallelGroup(
                                                org.jdesktop.layout.GroupLayout.CENTER)
                                        .add(jLabel3,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                25,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(subMenuTransparencySlider,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the three section panels share one leading column between container gaps
        // and each can stretch to Short.MAX_VALUE, so they span the panel's width.
        layout.setHorizontalGroup(layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).add(jPanel2,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).add(jPanel1,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)).addContainerGap()));
        // Vertically the sections stack as menu, main, sub at their preferred heights with related
        // gaps; the final gap absorbs any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                layout.createSequentialGroup().add(jPanel1,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel2,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel4,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    // CHECKSTYLE END OF AUTOGENERATED CODES

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void menuStyleHorizontalRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Radio buttons fire action events on user selection, not on the setSelected calls made by
        // updateOpenProject; the group has already cleared the vertical button.
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMenuStyle(MenuStyle.HORIZONTAL);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void menuStyleVerticalRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Counterpart of the horizontal handler, storing MenuStyle.VERTICAL.
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMenuStyle(MenuStyle.VERTICAL);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void mainMenuWebFontComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // The cast relies on the combo holding WebFont items, as set in initComponents; selecting
        // an item in code, as updateOpenProject does, can also fire this combo's action event.
        WebFont selectedItem = (WebFont) mainMenuWebFontComboBox.getSelectedItem();
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMainMenuWebFont(selectedItem);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void mainBorderColourButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // The source is the swatch button; its current background is the colour the chooser opens
        // on.
        Component component = (Component) evt.getSource();
        Color initialColour = component.getBackground();

        // open a colour chooser for selecting new colour.

        Color selectedColour = selectColourDialog(initialColour);

        // JColorChooser.showDialog returns null when the dialog is cancelled or closed, so the
        // swatch, hex field and preferences stay as they were.
        if (selectedColour == null) {
            logger.debug("User cancelled colour chooser");
            return;
        }

        // set the selected colour as current colour.
        component.setBackground(selectedColour);

        // The hex text is written to the field so field and swatch agree; setText fires no key
        // event, so the key-released handler does not run for it.
        String hex = ColourUtils.toHex(selectedColour);

        mainBorderColourHexField.setText(hex);

        // populate the menu display preferences
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        // The colour goes into the main border preferences; the transparent flag is not touched by
        // this method.
        menuDisplayPreferences.getMainBorderPreferences().setColour(selectedColour);

        // activate the transparent checkbox
        ButtonModel buttonModel = mainColourSelectCheckBox.getModel();
        // Ticking through the ButtonModel fires no action event, so updateMainBorderTransparency
        // does not run here; the swatch is already enabled, since a disabled button fires no
        // action.
        buttonModel.setSelected(true);
        // Publishes after the colour and tick are in place, so the published state includes the
        // new colour.
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void mainBorderColourHexFieldKeyReleased(java.awt.event.KeyEvent evt) {

        // The key listener calls this when the key is released, after Swing has inserted the typed
        // character, so the text read here includes this keystroke.
        Color updatedColour = ColourUtils.readColour(mainBorderColourHexField,
                mainBorderColourButton);

        // The preference is rewritten on each key release, e.g. six times while a six-digit code
        // is typed, with whatever readColour returned for the text at that moment.
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        BorderPreferences mainBorderPreferences = menuDisplayPreferences.getMainBorderPreferences();

        // Only the border colour changes; width, transparency and separator settings are left as
        // they are.
        mainBorderPreferences.setColour(updatedColour);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void subBorderColourButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Same chooser flow as the main border button, seeded from the sub swatch's background.
        Component component = (Component) evt.getSource();
        Color initialColour = component.getBackground();

        // open a colour chooser for selecting new colour.

        Color selectedColour = selectColourDialog(initialColour);

        // A cancelled chooser returns null and leaves the sub swatch, hex field and preferences
        // unchanged.
        if (selectedColour == null) {
            logger.debug("User cancelled colour chooser");
            return;
        }

        // set the selected colour as current colour.
        component.setBackground(selectedColour);

        // Keeps the sub hex field in step with the chosen colour; setText fires no key event.
        String hex = ColourUtils.toHex(selectedColour);

        subBorderColourHexField.setText(hex);

        // populate the menu display preferences
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        // Unlike the main border handler, this one leaves subColourSelectCheckBox as it is.
        menuDisplayPreferences.getSubBorderPreferences().setColour(selectedColour);

        peformDirty(true);

    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void subBorderColourHexFieldKeyReleased(java.awt.event.KeyEvent evt) {

        // Same after-insert timing as the main hex field. The colour is stored in the sub border
        // preferences.
        Color updatedColour = ColourUtils.readColour(subBorderColourHexField,
                subBorderColourButton);

        // The colour read from the sub hex field goes to the sub border preferences, updated on
        // every key release.
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        BorderPreferences subBorderPreferences = menuDisplayPreferences.getSubBorderPreferences();

        subBorderPreferences.setColour(updatedColour);
        peformDirty(true);
    }

    /**
     * Forwards to updateMainBorderTransparency.
     */
    private void mainColourSelectCheckBoxActionPerformed(ActionEvent evt) {
        updateMainBorderTransparency();
    }

    /**
     * updateMainBorderTransparency.
     */
    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public void updateMainBorderTransparency() {

        // The box state drives three things at once: whether the swatch and hex field are enabled,
        // the field's focus-on-click hint, and the stored transparent flag, which is its inverse,
        // so a ticked box stores transparent = false.
        ButtonModel buttonModel = mainColourSelectCheckBox.getModel();
        boolean selected = buttonModel.isSelected();

        mainBorderColourButton.setEnabled(selected);
        mainBorderColourHexField.setEnabled(selected);
        mainBorderColourHexField.setRequestFocusEnabled(selected);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.getMainBorderPreferences().setTransparent(!selected);
        // Publishes even when the box state did not change, e.g. when a click on an already ticked
        // swatch runs this again.
        peformDirty(true);
    }

    /**
     * updateSubBorderTransparency.
     */
    protected void updateSubBorderTransparency() {
        // Sub border version of the transparency update, used by the sub swatch and hex field
        // mouse handlers after they tick the box.
        ButtonModel buttonModel = subColourSelectCheckBox.getModel();
        boolean selected = buttonModel.isSelected();

        subBorderColourButton.setEnabled(selected);
        subBorderColourHexField.setEnabled(selected);
        subBorderColourHexField.setRequestFocusEnabled(selected);

        MenuDisplayPreferences preferences = getMenuDisplayPreferences();
        // Inverse mapping again: unticked gives transparent = true for the sub border.
        preferences.getSubBorderPreferences().setTransparent(!selected);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void subColourSelectCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Performs the same steps as updateSubBorderTransparency, storing transparent = !selected
        // on the sub border.
        ButtonModel buttonModel = subColourSelectCheckBox.getModel();
        boolean selected = buttonModel.isSelected();

        subBorderColourButton.setEnabled(selected);
        subBorderColourHexField.setEnabled(selected);
        subBorderColourHexField.setRequestFocusEnabled(selected);

        MenuDisplayPreferences preferences = getMenuDisplayPreferences();
        preferences.getSubBorderPreferences().setTransparent(!selected);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void mainMenuBorderWidthSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        Object value = mainMenuBorderWidthSpinner.getValue();
        String string = String.valueOf(value);
        double width = NumberUtils.toDouble(string);
        MenuDisplayPreferences preferences = getMenuDisplayPreferences();
        preferences.getMainBorderPreferences().setWidth(width);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void subMenuBorderWidthSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {

        // Same parsing as the main border width, e.g. a Double 2.0 from the spinner gives "2.0"
        // and then 2.0, stored on the sub border.
        Object value = subMenuBorderWidthSpinner.getValue();
        String string = String.valueOf(value);
        double width = NumberUtils.toDouble(string);
        MenuDisplayPreferences preferences = getMenuDisplayPreferences();

        preferences.getSubBorderPreferences().setWidth(width);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName FOR NEXT FEW LINES
    public final void subMenuTransparencySliderStateChanged(javax.swing.event.ChangeEvent evt) {

        // While the knob is being dragged the value is still adjusting, so only the value on
        // release is stored and a drag publishes once; a setValue made in code arrives with
        // adjusting false and passes through.
        if (subMenuTransparencySlider.getValueIsAdjusting()) {
            return;
        }
        int value = subMenuTransparencySlider.getValue();
        // The slider shows transparency and the preference stores opacity: a value of 30 becomes
        // (100 - 30) / 100 = 0.7, 0 gives 1.0 and 100 gives 0.0. The subtraction is done in int,
        // but newValue is a double before the division, so 30 yields 0.7 rather than 0.
        double newValue = 100 - value;
        newValue /= 100;
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setSubMenuOpacity(newValue);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subMenuWebFontComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // The cast assumes a WebFont selection, as supplied by the font array set in
        // initComponents.
        WebFont webFont = (WebFont) subMenuWebFontComboBox.getSelectedItem();

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setSubMenuWebFont(webFont);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subMenuWebFontSizeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // The cast expects a String selection: the preselected "12", the strings set by
        // updateOpenProject, or text typed into the editable box. NumberUtils.toFloat gives 0.0
        // for text it cannot parse, so "abc" stores a size of 0.0, while "10.5" stores 10.5.
        String string = (String) subMenuWebFontSizeComboBox.getSelectedItem();
        Float fontSize = NumberUtils.toFloat(string);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();

        menuDisplayPreferences.setSubMenuWebFontSize(fontSize);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainMenuWebFontSizeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Same parsing as the sub-menu size: "14" stores 14.0, unparseable text stores 0.0.
        String string = (String) mainMenuWebFontSizeComboBox.getSelectedItem();
        Float fontSize = NumberUtils.toFloat(string);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();

        menuDisplayPreferences.setMainMenuWebFontSize(fontSize);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subBorderColourButtonMouseClicked(java.awt.event.MouseEvent evt) {

        // JCheckBox.setSelected fires no action event, so the transparency update is called
        // directly to enable the controls and store transparent = false.
        subColourSelectCheckBox.setSelected(true);
        updateSubBorderTransparency();
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subBorderColourHexFieldMouseClicked(java.awt.event.MouseEvent evt) {
        // A click on the sub hex field ticks the box the same way as a click on the sub swatch.
        subColourSelectCheckBox.setSelected(true);
        updateSubBorderTransparency();
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainBorderColourButtonMouseClicked(java.awt.event.MouseEvent evt) {
        // Ticks the main colour box and runs the transparency update, so a click on the swatch
        // switches the border from transparent to coloured.
        mainColourSelectCheckBox.setSelected(true);
        updateMainBorderTransparency();
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainBorderColourHexFieldMouseClicked(java.awt.event.MouseEvent evt) {
        // A click on the main hex field has the same effect as a click on the main swatch.
        mainColourSelectCheckBox.setSelected(true);
        updateMainBorderTransparency();
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainSeparatorColourButtonMouseClicked(java.awt.event.MouseEvent evt) {
        // Ticks the separator box and runs updateMainSeparatorEnabled, so separator required
        // becomes true.
        mainSeparatorSelectCheckBox.setSelected(true);
        updateMainSeparatorEnabled();
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainSeparatorColourButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // processColourChooserButton opens the chooser and repaints the swatch; a null result
        // means the chooser was cancelled and nothing else changes.
        Component component = (Component) evt.getSource();

        Color selectedColour = processColourChooserButton(component);
        if (selectedColour == null) {
            return;
        }

        String hex = ColourUtils.toHex(selectedColour);

        // Keeps the separator hex field in step with the swatch; setText fires no key event.
        mainSeparatorColourHexField.setText(hex);

        // populate the menu display preferences
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        // The separator colour is kept in the main border preferences, beside the border colour.
        menuDisplayPreferences.getMainBorderPreferences().setSeparatorColour(selectedColour);

        // activate the separator checkbox
        ButtonModel buttonModel = mainSeparatorSelectCheckBox.getModel();
        // Ticks the separator box through its model, which fires no action event, so this method
        // does not set the separator required flag.
        buttonModel.setSelected(true);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainSeparatorColourHexFieldMouseClicked(java.awt.event.MouseEvent evt) {

        // A click on the separator hex field ticks the box and enables the separator the same way
        // as the swatch.
        mainSeparatorSelectCheckBox.setSelected(true);
        updateMainSeparatorEnabled();

    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainSeparatorColourHexFieldKeyReleased(java.awt.event.KeyEvent evt) {

        // Same order as the other hex fields. The field is read after the typed character lands,
        // and the result goes into the separator colour of the main border.
        Color updatedColour = ColourUtils.readColour(mainSeparatorColourHexField,
                mainSeparatorColourButton);

        // Reads the separator hex field after each key release and stores the result in the main
        // border preferences.
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        BorderPreferences mainBorderPreferences = menuDisplayPreferences.getMainBorderPreferences();

        mainBorderPreferences.setSeparatorColour(updatedColour);
        peformDirty(true);
    }

    private void mainSeparatorSelectCheckBoxActionPerformed(ActionEvent evt) {
        updateMainSeparatorEnabled();
    }

    /**
     * updateMainSeparatorEnabled.
     */
    public void updateMainSeparatorEnabled() {
        // Same pattern as the border transparency update, but the stored flag follows the box
        // directly: ticked gives separator required = true.
        ButtonModel buttonModel = mainSeparatorSelectCheckBox.getModel();
        boolean selected = buttonModel.isSelected();

        mainSeparatorColourButton.setEnabled(selected);
        mainSeparatorColourHexField.setEnabled(selected);
        mainSeparatorColourHexField.setRequestFocusEnabled(selected);

        MenuDisplayPreferences preferences = getMenuDisplayPreferences();
        // The flag is written through setSeperatorRequired, the spelling the preferences class
        // uses.
        preferences.getMainBorderPreferences().setSeperatorRequired(selected);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subMenuSeparatorColourButtonMouseClicked(java.awt.event.MouseEvent evt) {

        // Ticks the sub separator box and runs updateSubMenuSeparatorEnabled, so the sub separator
        // is switched on.
        subMenuSeparatorSelectCheckBox.setSelected(true);
        updateSubMenuSeparatorEnabled();
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subMenuSeparatorColourButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // Shares processColourChooserButton with the main separator handler; a null result means
        // the chooser was cancelled.
        Component component = (Component) evt.getSource();

        Color selectedColour = processColourChooserButton(component);
        if (selectedColour == null) {
            return;
        }

        String hex = ColourUtils.toHex(selectedColour);

        // Keeps the sub separator hex field matching the swatch.
        subMenuSeparatorColourHexField.setText(hex);

        // populate the menu display preferences
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        // The sub separator colour is kept in the sub border preferences.
        menuDisplayPreferences.getSubBorderPreferences().setSeparatorColour(selectedColour);

        // activate the separator checkbox
        ButtonModel buttonModel = subMenuSeparatorSelectCheckBox.getModel();
        // Ticks the box through its model only, so the sub separator required flag is not set by
        // this method.
        buttonModel.setSelected(true);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subMenuSeparatorColourHexFieldMouseClicked(java.awt.event.MouseEvent evt) {

        // A click on the sub separator hex field has the same effect as a click on its swatch.
        subMenuSeparatorSelectCheckBox.setSelected(true);
        updateSubMenuSeparatorEnabled();

    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void subMenuSeparatorColourHexFieldKeyReleased(java.awt.event.KeyEvent evt) {

        // Reads the sub separator hex field after each key release and stores the colour on the
        // sub border.
        Color updatedColour = ColourUtils.readColour(subMenuSeparatorColourHexField,
                subMenuSeparatorColourButton);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        BorderPreferences subBorderPreferences = menuDisplayPreferences.getSubBorderPreferences();

        subBorderPreferences.setSeparatorColour(updatedColour);
        peformDirty(true);
    }

    private void subMenuSeparatorSelectCheckBoxActionPerformed(ActionEvent evt) {
        updateSubMenuSeparatorEnabled();
    }

    /**
     * updateSubMenuSeparatorEnabled.
     */
    public void updateSubMenuSeparatorEnabled() {
        // Sub-menu version of updateMainSeparatorEnabled: ticked enables the sub separator
        // controls and stores separator required = true on the sub border.
        ButtonModel buttonModel = subMenuSeparatorSelectCheckBox.getModel();
        boolean selected = buttonModel.isSelected();

        subMenuSeparatorColourButton.setEnabled(selected);
        subMenuSeparatorColourHexField.setEnabled(selected);
        subMenuSeparatorColourHexField.setRequestFocusEnabled(selected);

        MenuDisplayPreferences preferences = getMenuDisplayPreferences();
        preferences.getSubBorderPreferences().setSeperatorRequired(selected);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void topMarginSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        // The Integer model gives a plain integer string such as "8", which toInt turns into 8;
        // text it cannot parse would store 0.
        Object value = topMarginSpinner.getValue();
        String string = String.valueOf(value);
        int valueInt = NumberUtils.toInt(string);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMarginTop(valueInt);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void leftMarginSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        // Same conversion as the top margin, stored as the left margin.
        Object value = leftMarginSpinner.getValue();
        String string = String.valueOf(value);
        int valueInt = NumberUtils.toInt(string);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMarginLeft(valueInt);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void roundedCornersCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // The one box writes the same flag to both border preferences, read from the box each
        // time; updateOpenProject loads the box from the main border only, so a project whose sub
        // border flag differs shows the main one.
        BorderPreferences mainBorderPreferences = getMenuDisplayPreferences()
                .getMainBorderPreferences();
        mainBorderPreferences.setRoundedBorder(roundedCornersCheckBox.isSelected());

        BorderPreferences subBorderPreferences = getMenuDisplayPreferences()
                .getSubBorderPreferences();
        subBorderPreferences.setRoundedBorder(roundedCornersCheckBox.isSelected());

        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainButtonWidthSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        // Integer model, so e.g. a value of 120 becomes "120" and then the int 120, stored as the
        // preference width.
        Object value = mainButtonWidthSpinner.getValue();
        String text = String.valueOf(value);
        int number = NumberUtils.toInt(text);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setWidth(number);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainButtonAutomaticWidthCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Turning automatic width on disables manual entry; the spinner keeps its value, which
        // setAutomaticWidth can overwrite from preview updates.
        boolean enabled = mainButtonAutomaticWidthCheckBox.isSelected();

        mainButtonWidthSpinner.setEnabled(!enabled);
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setAutomaticWidthEnabled(enabled);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainTextAlignLeftToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // ButtonGroup keeps one toggle selected; this check writes LEFT only when the left toggle
        // ends up selected after the action.
        boolean isSelected = mainTextAlignLeftToggleButton.isSelected();
        if (!isSelected) {
            return;
        }
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMainTextAlignment(TextAlignment.LEFT);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainTextAlignCentreToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Writes CENTRE only while the centre toggle is the selected one.
        boolean isSelected = mainTextAlignCentreToggleButton.isSelected();
        if (!isSelected) {
            return;
        }
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMainTextAlignment(TextAlignment.CENTRE);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainTextAlignRightToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Get the selected item
        boolean isSelected = mainTextAlignRightToggleButton.isSelected();
        // Writes RIGHT only while the right toggle is the selected one.
        if (!isSelected) {
            return;
        }
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMainTextAlignment(TextAlignment.RIGHT);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainButtonHeightSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        // Get the height
        Object value = mainButtonHeightSpinner.getValue();
        // Integer model value such as "30" becomes 30 for the preference height.
        String text = String.valueOf(value);
        int number = NumberUtils.toInt(text);

        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setHeight(number);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainButtonAutomaticHeightCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Apart from the flag, copies the spinner value into the height preference, so the stored
        // height matches the spinner whichever way the box was toggled, e.g. a spinner at 30
        // stores 30.
        boolean enabled = mainButtonAutomaticHeightCheckBox.isSelected();

        mainButtonHeightSpinner.setEnabled(!enabled);
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setAutomaticHeightEnabled(enabled);
        // Copy height from spinner
        Object value = mainButtonHeightSpinner.getValue();
        String text = String.valueOf(value);
        int number = NumberUtils.toInt(text);

        menuDisplayPreferences.setHeight(number);
        peformDirty(true);
    }

    // CHECKSTYLE IGNORE ThisMethodName|ThisConstructorName FOR NEXT FEW LINES
    public final void mainColourGradientComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        // Get the selected item
        ColourGradient colourGradient = (ColourGradient) mainColourGradientComboBox.getSelectedItem();

        // The cast relies on the combo holding ColourGradient items from ColourGradientFactory.
        MenuDisplayPreferences menuDisplayPreferences = getMenuDisplayPreferences();
        menuDisplayPreferences.setMainColourGradient(colourGradient);
        peformDirty(true);
    }

    /**
     * selectColourDialog.
     * 
     * @param initialColour
     *            initial colour.
     * @return colour
     */
    protected Color selectColourDialog(Color initialColour) {

        // The title comes from ResourceBundleHolder's bundle, not from the "messages" bundle used
        // in initComponents.
        ResourceBundle bundle = ResourceBundleHolder.getBundle();
        String colourChooserTitle = bundle.getString("colourchooser.title");

        // Modal dialog positioned relative to this panel; it blocks until the user picks a colour
        // or cancels, and returns null on cancel.
        Color selectedColour = JColorChooser.showDialog(this, colourChooserTitle, initialColour);
        return selectedColour;
    }

    /**
     * update.
     * 
     * @param observable
     *            document
     * @param arg
     *            arguments.
     */
    public void update(Observable observable, Object arg) {
        // The arg must be a WebMenu, or the cast fails; the disable and enable calls bracket the
        // load in the same order as initialiseWebMenu.
        if (observable instanceof ProjectUpdatedModel) {
            MenuDisplayPreferencesNotifier.getInstance().setDisabled(true);
            // webMenu is replaced before the load, so any handler triggered by widget changes
            // during updateOpenProject writes into the new menu's preferences.
            this.webMenu = (WebMenu) arg;
            updateOpenProject(webMenu);
            MenuDisplayPreferencesNotifier.getInstance().setDisabled(false);
            return;
        }

        if (observable instanceof PreviewWebMenuModel) {
            // The preview menu is only read for widths; webMenu keeps pointing at the project
            // menu.
            WebMenu fromModel = (WebMenu) arg;
            setAutomaticWidth(fromModel);
            return;
        }
    }

    /**
     * setAutomaticWidth.
     * 
     * @param previewWebMenu
     *            web menu.
     */
    protected void setAutomaticWidth(WebMenu previewWebMenu) {
        // Takes the first child of the preview's root menu item; a null entry there skips the
        // update.
        MenuItem menuItem = previewWebMenu.getMenuItem();
        List menuItems = menuItem.getMenuItems();
        MenuItem firstMenuItem = (MenuItem) menuItems.get(0);
        if (firstMenuItem == null) {
            return;
        }

        // Check if automations are enabled.
        MenuDisplayPreferences menuDisplayPreferences = previewWebMenu
                .getMenuDisplayPreferences();
        // The automatic width flag is read from the preview menu's own preferences, not from
        // webMenu.
        if (menuDisplayPreferences.isAutomaticWidthEnabled() == false) {
            return;
        }

        // Get the width of main menu button.
        int width = firstMenuItem.getWidth();

        // Populate the new width in spinner.
        SpinnerModel model = mainButtonWidthSpinner.getModel();
        // Setting the model value makes the spinner fire its change event when the width differs,
        // e.g. from 0 to 120, which reaches the MainButtonWidthSpinnerListener attached in
        // initComponents; setting the same width fires nothing.
        model.setValue(width);

    }

    /**
     * updateOpenProject data.
     * 
     * @param webMenu
     *            web menu.
     */
    private void updateOpenProject(WebMenu webMenu) {

        // Copies each stored preference into its widget; the font steps dereference both web
        // fonts, so the preferences must hold non-null main and sub fonts.
        MenuDisplayPreferences preferences = webMenu.getMenuDisplayPreferences();

        // Update menu style
        MenuStyle menuStyle = preferences.getMenuStyle();

        // Any style other than HORIZONTAL, null included, selects the vertical button.
        if (menuStyle == MenuStyle.HORIZONTAL) {
            menuStyleHorizontalRadioButton.setSelected(true);
        } else {
            menuStyleVerticalRadioButton.setSelected(true);
        }

        // Update the margins
        topMarginSpinner.setValue(preferences.getMarginTop());
        // Margins go in as stored; the models have a minimum of 0 and no maximum.
        leftMarginSpinner.setValue(preferences.getMarginLeft());

        // Get the main menu web font
        WebFont mainMenuWebFont = preferences.getMainMenuWebFont();
        // Selects the stored main font object in the combo; the combo model records it as selected
        // whether or not it equals one of the loaded fonts.
        mainMenuWebFontComboBox.setSelectedItem(mainMenuWebFont);

        int mainMenuSize = mainMenuWebFont.getFont().getSize();
        mainMenuWebFontComboBox.setSelectedItem(mainMenuWebFont);
        // The size combo shows the font's integer point size as a String, e.g. 12 becomes "12",
        // matching the String cast in the size handler.
        mainMenuWebFontSizeComboBox.setSelectedItem(String.valueOf(mainMenuSize));

        // Get the sub menu web font
        WebFont subMenuWebFont = preferences.getSubMenuWebFont();
        // Selects the stored sub-menu font the same way as the main font.
        subMenuWebFontComboBox.setSelectedItem(subMenuWebFont);

        int subMenuSize = subMenuWebFont.getFont().getSize();
        subMenuWebFontComboBox.setSelectedItem(subMenuWebFont);
        // Sub size shown as a String in the same way, e.g. 10 becomes "10".
        subMenuWebFontSizeComboBox.setSelectedItem(String.valueOf(subMenuSize));

        int mainMenuWebFontSize = mainMenuWebFont.getFont().getSize();

        mainMenuWebFontSizeComboBox.getModel().setSelectedItem("" + mainMenuWebFontSize);

        BorderPreferences mainBorderPreferences = preferences.getMainBorderPreferences();
        boolean transparent = mainBorderPreferences.isTransparent();
        // Inverse mapping: a transparent border leaves the colour box unticked and the swatch and
        // hex field disabled, e.g. transparent = true gives an unticked box with both controls
        // greyed out.
        mainColourSelectCheckBox.setSelected(!transparent);

        mainBorderColourButton.setEnabled(!transparent);
        mainBorderColourHexField.setEnabled(!transparent);

        // The swatch background is the colour the chooser will open on later.
        mainBorderColourButton.setBackground(mainBorderPreferences.getColour());
        mainBorderColourHexField.setText(mainBorderPreferences.getHexColour());

        Double width = mainBorderPreferences.getWidth();
        // The Double width is cut to an int for the spinner, e.g. 1.5 shows as 1; the width
        // handler still parses the Integer this puts in the model.
        mainMenuBorderWidthSpinner.setValue(width.intValue());

        boolean seperatorRequired = mainBorderPreferences.isSeperatorRequired();
        // Separator box, swatch and hex field all follow the stored separator required flag.
        mainSeparatorSelectCheckBox.setSelected(seperatorRequired);
        mainSeparatorColourButton.setBackground(mainBorderPreferences.getSeparatorColour());
        mainSeparatorColourButton.setEnabled(seperatorRequired);

        mainSeparatorColourHexField.setText(mainBorderPreferences.getHexSeparatorColour());
        mainSeparatorColourHexField.setEnabled(seperatorRequired);

        BorderPreferences subBorderPreferences = preferences.getSubBorderPreferences();
        boolean subTransparent = subBorderPreferences.isTransparent();

        // Same inverse mapping for the sub border: transparent gives an unticked box and disabled
        // controls.
        subColourSelectCheckBox.setSelected(!subTransparent);

        subBorderColourButton.setEnabled(!subTransparent);
        subBorderColourHexField.setEnabled(!subTransparent);

        // The colour and the hex text are loaded even when the sub border is transparent, so they
        // reappear when the box is ticked.
        // The button background shows the stored sub border colour.
        subBorderColourButton.setBackground(subBorderPreferences.getColour());
        subBorderColourHexField.setText(subBorderPreferences.getHexColour());

        Double subWidth = subBorderPreferences.getWidth();

        // The sub border width is cut to an int in the same way, e.g. 2.9 shows as 2.
        subMenuBorderWidthSpinner.setValue(subWidth.intValue());

        boolean subSeperatorRequired = subBorderPreferences.isSeperatorRequired();
        // Sub separator box, swatch and hex field follow the sub separator required flag.
        subMenuSeparatorSelectCheckBox.setSelected(subSeperatorRequired);
        subMenuSeparatorColourButton.setBackground(subBorderPreferences.getSeparatorColour());
        subMenuSeparatorColourButton.setEnabled(subSeperatorRequired);

        subMenuSeparatorColourHexField.setText(subBorderPreferences.getHexSeparatorColour());
        subMenuSeparatorColourHexField.setEnabled(subSeperatorRequired);

        double subMenuOpacity = preferences.getSubMenuOpacity();

        // AlphaConverter turns the stored opacity back into the slider's transparency percent;
        // setValue in code arrives at the slider handler with adjusting false.
        int percent = AlphaConverter.toTransparencyPercent(subMenuOpacity);
        subMenuTransparencySlider.setValue(percent);

        // Update the rounded corners check box
        roundedCornersCheckBox.setSelected(mainBorderPreferences.isRoundedBorder());

        // Update the default width and automatic width check box
        boolean automaticWidthEnabled = preferences.isAutomaticWidthEnabled();
        // The spinner's enabled state is the inverse of the automatic box, the same rule the
        // automatic width handler applies.
        mainButtonAutomaticWidthCheckBox.setSelected(automaticWidthEnabled);
        mainButtonWidthSpinner.setEnabled(!automaticWidthEnabled);
        // The stored width is set through the spinner's Integer model.
        mainButtonWidthSpinner.getModel().setValue(preferences.getWidth());

        // Update the height and automatic height check box
        boolean automaticHeightEnabled = preferences.isAutomaticHeightEnabled();
        // The height spinner is disabled whenever automatic height is stored as on.
        mainButtonAutomaticHeightCheckBox.setSelected(automaticHeightEnabled);
        mainButtonHeightSpinner.setEnabled(!automaticHeightEnabled);
        // The stored height is set through the spinner's Integer model.
        mainButtonHeightSpinner.getModel().setValue(preferences.getHeight());

        // Update the text align toggle buttons
        TextAlignment mainTextAlign = preferences.getMainTextAlignment();
        // No branch matches a null or other alignment, so the toggles then keep their previous
        // selection.
        if (TextAlignment.LEFT == mainTextAlign) {
            ButtonModel buttonModel = mainTextAlignLeftToggleButton.getModel();
            buttonModel.setSelected(true);
        } else if (TextAlignment.CENTRE == mainTextAlign) {
            ButtonModel buttonModel = mainTextAlignCentreToggleButton.getModel();
            buttonModel.setSelected(true);
        } else if (TextAlignment.RIGHT == mainTextAlign) {
            ButtonModel buttonModel = mainTextAlignRightToggleButton.getModel();
            buttonModel.setSelected(true);
        }

        ColourGradient mainColourGradient = preferences.getMainColourGradient();
        ComboBoxModel gradientComboBoxModel = mainColourGradientComboBox.getModel();
        // Selects the stored gradient through the combo model; DefaultComboBoxModel records it
        // even if it equals none of the factory's gradients.
        gradientComboBoxModel.setSelectedItem(mainColourGradient);

    }

    /**
     * processColourChooserButton.
     * 
     * @param component
     *            component.
     * @return colour.
     */
    protected Color processColourChooserButton(Component component) {
        // Shared chooser step for the separator buttons: opens on the component's background and,
        // unless cancelled, paints the chosen colour on it before returning it.
        Color initialColour = component.getBackground();

        // open a colour chooser for selecting new colour.
        Color selectedColour = selectColourDialog(initialColour);

        if (selectedColour == null) {
            logger.debug("User cancelled colour chooser");
            return null;
        }

        // set the selected colour as current colour.
        component.setBackground(selectedColour);

        // The caller still has to update the hex field and preferences with the returned colour.
        return selectedColour;
    }

    /** Called by the main border colour check box listener. */
    public static void dispatchMainColourSelectAction(GeneralPreferencesPanel panel, ActionEvent event) {
        // Runs updateMainBorderTransparency on the given panel, so the tick, the swatch and hex
        // field states and the transparent flag agree after the box changes.
        panel.updateMainBorderTransparency();
    }

    /** Called by the main separator check box listener. */
    public static void dispatchMainSeparatorSelectAction(GeneralPreferencesPanel panel, ActionEvent event) {
        // Runs updateMainSeparatorEnabled on the given panel, keeping the separator controls and
        // flag in step with the box.
        panel.updateMainSeparatorEnabled();
    }

    /** Called by the sub menu separator check box listener. */
    public static void dispatchSubMenuSeparatorSelectAction(GeneralPreferencesPanel panel, ActionEvent event) {
        // Runs updateSubMenuSeparatorEnabled on the given panel, keeping the sub separator
        // controls and flag in step with the box.
        panel.updateSubMenuSeparatorEnabled();
    }

}
