/*
 * Exercises GeneralPreferencesPanel through its private controls, reached by field name through
 * reflection, using clicks, synthetic mouse clicks and key-by-key typing on the Swing thread.
 * After each change, shown checks three things: the frame and the panel share one
 * MenuDisplayPreferences object, and that object was the last one published to
 * MenuDisplayPreferencesNotifier. An export into a temporary folder then checks that the CSS or
 * HTML reflects the setting. @Before selects the panel's tab, hands observers a fresh project and
 * registers the recorder, and @After undoes both. Further tests check that opening a project or
 * template fills the controls without publishing, that bad input warns and changes nothing, and
 * that the options dialog edits the main window's menu.
 */
package ab3.view;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ab3.Gui;
import ab3.common.BorderPreferences;
import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuItem;
import ab3.common.WebMenu;
import ab3.constants.AllButtonsEnums.ColourGradientStyle;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.constants.AllButtonsEnums.TextAlignment;
import ab3.exception.AllButtonsWarning;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.thoughtworks.xstream.XStream;

import ab3.project.Project;
import unnamed.MenuDisplayPreferencesNotifier;
import unnamed.MenuExporter;
import unnamed.PreviewWebMenuModel;
import unnamed.ProjectIO;
import unnamed.ProjectUpdatedModel;
import unnamed.ResourceBundleHolder;
import unnamed.ResourceFiles;
import unnamed.TemplateSelectModel;
import unnamed.WebFonts;

public class GeneralTabTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainFrame frame;
    private GeneralPreferencesPanel panel;
    private final List<Object> published = new ArrayList<>();
    /**
     * Every argument the notifier sends is appended, so the last element is the most recent
     * published preferences object.
     */
    private final Observer recorder = (o, arg) -> published.add(arg);

    @Before
    public void freshProject() {
        frame = Gui.app();
        panel = frame.getGeneralPreferencesPanel();
        // Selects the panel's tab in the first JTabbedPane of the content pane, depth first.
        Gui.edt(() -> Gui.find(frame.getContentPane(), JTabbedPane.class).setSelectedComponent(panel));
        Gui.edt(() -> ProjectUpdatedModel.getInstance().fireProjectUpdated(ProjectIO.createNewProject().getWebMenu()));
        // The recorder is added after the reset, so published holds only the changes the test
        // makes itself.
        MenuDisplayPreferencesNotifier.getInstance().addObserver(recorder);
    }

    @After
    public void leaveAFreshProject() {
        // JUnit creates a new instance for each test, so each one adds its own recorder. Removing
        // it keeps the shared notifier from holding recorders of finished tests.
        MenuDisplayPreferencesNotifier.getInstance().deleteObserver(recorder);
        Gui.edt(() -> {
            WebMenu fresh = ProjectIO.createNewProject().getWebMenu();
            frame.setWebMenu(fresh);
            ProjectUpdatedModel.getInstance().fireProjectUpdated(fresh);
        });
    }

    /** A control of the panel, by its field name. */
    private Component c(String name) {
        try {
            // getDeclaredField sees only fields declared in GeneralPreferencesPanel itself, not
            // inherited ones. A wrong name becomes an AssertionError.
            Field f = GeneralPreferencesPanel.class.getDeclaredField(name);
            f.setAccessible(true);
            return (Component) f.get(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void click(String name) {
        Gui.edt(() -> ((AbstractButton) c(name)).doClick());
    }

    /** A mouse click on a control, as the mouse listeners see it. */
    private void mouse(String name) {
        Component x = c(name);
        // A MOUSE_CLICKED event at (1,1) with click count 1, no modifiers and no popup trigger.
        // dispatchEvent delivers it to the control's mouse listeners.
        Gui.edt(() -> x.dispatchEvent(new MouseEvent(x, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    }

    /** Types the text key by key into a text field, or the editor of a spinner or combo box. */
    private void type(String name, String text, boolean overwrite) {
        // Without overwrite, everything is selected so the typed text replaces it. With overwrite,
        // the caret goes to 0 with nothing selected. In the hex fields, as
        // borderAndSeparatorColours shows, each character then takes the place of the digit after
        // the caret.
        JTextField f = field(name);
        Gui.edt(() -> {
            if (overwrite) f.setCaretPosition(0);
            else {
                // Selected with Ctrl+A, whose key release the key listeners hear as well.
                f.selectAll();
                // Ctrl+A is sent as a release with CHAR_UNDEFINED, calling each listener directly,
                // so the handlers run once with the whole text selected.
                KeyEvent a = new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_A, KeyEvent.CHAR_UNDEFINED);
                for (KeyListener l : f.getKeyListeners()) l.keyReleased(a);
            }
        });
        // The character goes in first, then the key listeners hear the key released; no focus needed.
        for (char ch : text.toCharArray()) {
            // Each character gets its own Swing task, so handlers react key by key, and a warning
            // thrown by a listener stops the loop at that character.
            Gui.edt(() -> {
                try {
                    f.replaceSelection(String.valueOf(ch));
                } finally {
                    // The listeners are called directly, not dispatched, so the field needs no
                    // focus. The finally block sends the release even if the insertion throws.
                    KeyEvent e = new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(ch), ch);
                    for (KeyListener l : f.getKeyListeners()) l.keyReleased(e);
                }
            });
        }
    }

    private JTextField field(String name) {
        Component x = c(name);
        // A spinner is reached through its DefaultEditor's text field and a combo box through its
        // editor component; anything else must already be a JTextField.
        return x instanceof JSpinner ? ((JSpinner.DefaultEditor) ((JSpinner) x).getEditor()).getTextField()
                : x instanceof JComboBox ? (JTextField) ((JComboBox<?>) x).getEditor().getEditorComponent() : (JTextField) x;
    }

    /** Clicks a colour button and picks the colour in the chooser it opens. */
    private void pick(String button, Color colour) throws Exception {
        // The answer sets the colour in the chooser and presses the dialog's default button. It is
        // registered before the clicks so that any dialog already showing is ignored.
        CompletableFuture<String> shown = Gui.answer(d -> {
            Gui.find(d, JColorChooser.class).setColor(colour);
            d.getRootPane().getDefaultButton().doClick();
        });
        // Both the action listeners and the mouse listeners of the button are fired. The first
        // modal dialog to show is answered, and its title must start with the text of
        // colourchooser.title.
        click(button);
        mouse(button);
        assertTrue(shown.get(20, SECONDS).startsWith(ResourceBundleHolder.getBundle().getString("colourchooser.title")));
    }

    /** The main window's preferences, checked to be the ones the last change published. */
    private MenuDisplayPreferences shown() {
        MenuDisplayPreferences p = frame.getWebMenu().getMenuDisplayPreferences();
        // Fails unless the panel and the frame share one preferences object and that same object
        // was the last one published.
        assertSame(panel.getWebMenu().getMenuDisplayPreferences(), p);
        assertSame(p, published.get(published.size() - 1));
        return p;
    }

    /** The next export of the main window's menu: styles/menu.css and menu.html. */
    private String export() throws Exception {
        File dir = tmp.newFolder();
        // Each call uses a new folder, and lastExport keeps it so that images can be inspected
        // afterwards.
        MenuExporter.exportMenuTo(frame.getWebMenu(), dir, false);
        lastExport = dir;
        // The CSS comes first and the HTML after it, so a single contains check can look in
        // either.
        return FileUtils.readFileToString(new File(dir, "styles/menu.css"), "UTF-8")
                + FileUtils.readFileToString(new File(dir, "menu.html"), "UTF-8");
    }

    private File lastExport;

    @Test
    public void menuStyleButtonsSetTheStyle() throws Exception {
        click("menuStyleVerticalRadioButton");
        assertEquals(MenuStyle.VERTICAL, shown().getMenuStyle());
        assertTrue(export().contains("class=\"vertical\""));
        click("menuStyleHorizontalRadioButton");
        assertEquals(MenuStyle.HORIZONTAL, shown().getMenuStyle());
        assertTrue(export().contains("class=\"horizontal\""));
    }

    @Test
    public void fontsAndSizesOfMainAndSubMenu() throws Exception {
        // The test expects index 4 to be the font with families Georgia,serif and index 12 the
        // Verdana font.
        Gui.edt(() -> ((JComboBox<?>) c("mainMenuWebFontComboBox")).setSelectedIndex(4));
        type("mainMenuWebFontSizeComboBox", "16", false);
        assertEquals("Georgia,serif", shown().getMainMenuWebFont().getHtmlFontFamilies());
        assertEquals(16, shown().getMainMenuWebFont().getFont().getSize());
        Gui.edt(() -> ((JComboBox<?>) c("subMenuWebFontComboBox")).setSelectedIndex(12));
        // The sub menu size is set with setSelectedItem instead of typing, so both the key path
        // and the item path of the size combo boxes are covered.
        Gui.edt(() -> ((JComboBox<?>) c("subMenuWebFontSizeComboBox")).setSelectedItem("18"));
        assertEquals(18, shown().getSubMenuWebFont().getFont().getSize());
        String css = export();
        // The CSS puts the family line, a newline, two spaces and then the size line.
        assertTrue(css, css.contains("font-family: Georgia,serif;\n  font-size: 16px;"));
        assertTrue(css, css.contains("font-family: Verdana,Geneva,sansserif;\n  font-size: 18px;"));
    }

    @Test
    public void borderAndSeparatorColours() throws Exception {
        // Main border: a click on the disabled colour button ticks its check box, the next one
        // opens the chooser
        type("mainMenuBorderWidthSpinner", "2", false);
        mouse("mainBorderColourButton");
        pick("mainBorderColourButton", Color.RED);
        assertFalse(shown().getMainBorderPreferences().isTransparent());
        // The hex field shows the chosen red as FF0000: six upper-case digits with no leading #.
        assertEquals("FF0000", ((JTextField) c("mainBorderColourHexField")).getText());
        // A border width typed as 2 is written to the CSS as 2.0px.
        assertTrue(export().contains("#menu ul.menu { border: 2.0px solid #FF0000; }"));
        // Typing with overwrite replaces all six digits, and each key release updates the border
        // colour.
        type("mainBorderColourHexField", "12AB34", true);
        assertTrue(export().contains("#menu ul.menu { border: 2.0px solid #12AB34; }"));
        // a paste replaces the whole selection, and the field keeps at most six digits
        JTextField hex = (JTextField) c("mainBorderColourHexField");
        // Worked case: select all and paste ABC gives ABC. Adding DE gives ABCDE, and of 123 only
        // the 1 fits, giving ABCDE1. With the caret at 5, pasting 789 replaces the last digit with
        // 7 and drops the rest, giving ABCDE7.
        Gui.edt(() -> { hex.selectAll(); hex.replaceSelection("ABC"); });
        assertEquals("ABC", hex.getText());
        Gui.edt(() -> { hex.replaceSelection("DE"); hex.replaceSelection("123"); });
        assertEquals("ABCDE1", hex.getText());
        Gui.edt(() -> { hex.setCaretPosition(5); hex.replaceSelection("789"); });
        assertEquals("ABCDE7", hex.getText());
        // Ticking the check box makes the main border transparent, and the CSS then has no main
        // border rule at all.
        click("mainColourSelectCheckBox");
        assertTrue(shown().getMainBorderPreferences().isTransparent());
        assertFalse(export().contains("#menu ul.menu { border:"));
        // separator colours leave the border check box alone
        pick("mainSeparatorColourButton", Color.BLUE);
        pick("subMenuSeparatorColourButton", Color.YELLOW);
        assertFalse(((AbstractButton) c("mainColourSelectCheckBox")).isSelected());
        String css = export();
        assertTrue(css, css.contains("border-left: 1px solid #0000FF;") && css.contains("border-top: 1px solid #FFFF00;"));
        // A click on the disabled hex field ends the transparency and enables the field again.
        mouse("mainBorderColourHexField");
        assertFalse(shown().getMainBorderPreferences().isTransparent());
        assertTrue(c("mainBorderColourHexField").isEnabled());

        // Sub border: a click on the hex field ticks its check box
        type("subMenuBorderWidthSpinner", "3", false);
        mouse("subBorderColourHexField");
        type("subBorderColourHexField", "0000FF", true);
        // The sub border width of 3 appears as 3.0px in the ul ul rule.
        assertTrue(export().contains("#menu ul.menu ul { border: 3.0px solid #0000FF; }"));
        pick("subBorderColourButton", Color.GREEN);
        assertTrue(export().contains("#menu ul.menu ul { border: 3.0px solid #00FF00; }"));
        click("subColourSelectCheckBox");
        assertTrue(shown().getSubBorderPreferences().isTransparent());
        assertFalse(export().contains("#menu ul.menu ul { border:"));

        // Separators
        type("mainSeparatorColourHexField", "ABCDEF", true);
        type("subMenuSeparatorColourHexField", "A1B2C3", true);
        css = export();
        assertTrue(css, css.contains("border-left: 1px solid #ABCDEF;") && css.contains("border-top: 1px solid #A1B2C3;"));
        // Unticking both separator check boxes removes every 1px solid rule. The mouse clicks on
        // the hex fields below make both separators required again.
        click("mainSeparatorSelectCheckBox");
        click("subMenuSeparatorSelectCheckBox");
        assertFalse(shown().getSubBorderPreferences().isSeperatorRequired());
        assertFalse(export().contains("1px solid"));
        mouse("mainSeparatorColourHexField");
        mouse("subMenuSeparatorColourHexField");
        assertTrue(shown().getMainBorderPreferences().isSeperatorRequired());
        assertTrue(shown().getSubBorderPreferences().isSeperatorRequired());
    }

    @Test
    public void numbersMarginsAndButtonSizes() throws Exception {
        type("topMarginSpinner", "15", false);
        type("leftMarginSpinner", "7", false);
        // A transparency slider value of 40 gives a sub menu opacity of 0.6, that is 1 minus
        // 40/100. The load test below uses the same rule with opacity 0.4 shown as 60.
        Gui.edt(() -> ((JSlider) c("subMenuTransparencySlider")).setValue(40));
        click("mainButtonAutomaticWidthCheckBox"); // a new project has it ticked
        // The width spinner is set through setValue instead of typing, once unticking automatic
        // width has made it usable.
        Gui.edt(() -> ((JSpinner) c("mainButtonWidthSpinner")).setValue(150));
        type("mainButtonHeightSpinner", "44", false);
        MenuDisplayPreferences p = shown();
        assertEquals(0.6, p.getSubMenuOpacity(), 1e-9);
        assertEquals(15, p.getMarginTop());
        String css = export();
        assertTrue(css, css.contains("#menu { margin-top: 15px; margin-left: 7px; }"));
        assertTrue(css, css.contains("opacity: 0.6;"));
        assertTrue(css, css.contains(" { width: 150px; }"));
        assertTrue(css, css.contains("height: 44px;"));
        click("mainButtonAutomaticWidthCheckBox");
        click("mainButtonAutomaticHeightCheckBox");
        // p is still the live object, because shown asserted that the same instance is published.
        // Ticking both automatic sizes disables both spinners and drops the fixed width and height
        // from the CSS.
        assertTrue(shown().isAutomaticWidthEnabled() && p.isAutomaticHeightEnabled());
        assertFalse(c("mainButtonWidthSpinner").isEnabled() || c("mainButtonHeightSpinner").isEnabled());
        css = export();
        assertFalse(css, css.contains("width: 150px;") || css.contains("height: 44px;"));
    }

    @Test
    public void roundedCornersAlignmentAndGradient() throws Exception {
        // Rounded corners are stored in the sub border preferences and also give the first
        // top-level item a _round.png image.
        click("roundedCornersCheckBox");
        assertTrue(shown().getSubBorderPreferences().isRoundedBorder());
        assertTrue(export().contains("#menu ul.menu { border-radius: 5px; }"));
        String first = ((MenuItem) frame.getWebMenu().getMenuItem().getMenuItems().get(0)).getIdentifier();
        assertTrue(new File(lastExport, "images/" + first + "_round.png").isFile());
        String[][] aligns = {{"Centre", "center"}, {"Right", "right"}, {"Left", "left"}};
        // Each toggle button sets its own text-align value. The loop ends on Left.
        for (String[] a : aligns) {
            click("mainTextAlign" + a[0] + "ToggleButton");
            assertTrue(export().contains("text-align: " + a[1] + ";"));
        }
        for (int i : new int[] {1, 2, 0}) {
            // Combo box index i stands for ColourGradientStyle.values()[i]. Index 0 exports no
            // fade image, index 1 makes the top of fade.png more opaque than the bottom, and index
            // 2 the reverse. The order 1, 2, 0 leaves the gradient off at the end.
            Gui.edt(() -> ((JComboBox<?>) c("mainColourGradientComboBox")).setSelectedIndex(i));
            assertEquals(ColourGradientStyle.values()[i], shown().getMainColourGradient().getColourGradientStyle());
            String css = export();
            assertEquals(i != 0, css.contains("background-image: url(../images/fade.png)"));
            if (i != 0) {
                BufferedImage fade = ImageIO.read(new File(lastExport, "images/fade.png"));
                int top = fade.getRGB(0, 0) >>> 24, bottom = fade.getRGB(0, fade.getHeight() - 1) >>> 24;
                assertTrue(i == 1 ? top > bottom : top < bottom);
            }
        }
    }

    @Test
    public void openingAProjectOrTemplateLoadsTheControlsWithoutPublishing() throws Exception {
        WebMenu menu = ProjectIO.createNewProject().getWebMenu();
        MenuDisplayPreferences p = menu.getMenuDisplayPreferences();
        // Every general setting is changed from a new project's value, so each control can be
        // checked after the project has been saved and opened again.
        p.setMenuStyle(MenuStyle.VERTICAL);
        p.setMainMenuWebFont(WebFonts.loadFonts()[4]);
        p.setMainMenuWebFontSize(16);
        p.setSubMenuWebFont(WebFonts.loadFonts()[12]);
        p.setSubMenuWebFontSize(10);
        for (BorderPreferences b : new BorderPreferences[] {p.getMainBorderPreferences(), p.getSubBorderPreferences()}) {
            b.setTransparent(false);
            b.setColour(Color.ORANGE);
            b.setWidth(3);
            b.setSeparatorColour(Color.PINK);
            b.setSeperatorRequired(false);
            b.setRoundedBorder(true);
        }
        p.setSubMenuOpacity(0.4);
        p.setMarginTop(5);
        p.setMarginLeft(6);
        p.setWidth(120);
        p.setAutomaticWidthEnabled(false);
        p.setHeight(40);
        p.setAutomaticHeightEnabled(true);
        p.setMainTextAlignment(TextAlignment.RIGHT);
        p.getMainColourGradient().setColourGradientStyle(ColourGradientStyle.BOTTOM_FADE);
        Project project = new Project();
        project.setWebMenu(menu);
        File file = new File(tmp.getRoot(), "loaded.abn");
        ProjectIO.save(file, project);

        // Opening through the chooser must fill the controls without publishing a single
        // preferences change.
        published.clear();
        CompletableFuture<String> chosen = Gui.answer(Gui.choose(file));
        Gui.edt(frame::openProject);
        chosen.get(20, SECONDS);
        assertTrue(published.isEmpty());
        // A colour check box is ticked when its border is not transparent, and a separator check
        // box is unticked when no separator is required.
        String[] ticked = {"menuStyleVerticalRadioButton", "mainColourSelectCheckBox", "subColourSelectCheckBox",
            "roundedCornersCheckBox", "mainButtonAutomaticHeightCheckBox", "mainTextAlignRightToggleButton"};
        for (String name : ticked) assertTrue(name, ((AbstractButton) c(name)).isSelected());
        String[] unticked = {"mainSeparatorSelectCheckBox", "subMenuSeparatorSelectCheckBox", "mainButtonAutomaticWidthCheckBox"};
        for (String name : unticked) assertFalse(name, ((AbstractButton) c(name)).isSelected());
        // The hex fields hold Color.ORANGE (255,200,0) as FFC800 and Color.PINK (255,175,175) as
        // FFAFAF. An opacity of 0.4 appears on the slider as 60, and spinner values are compared
        // as Integers.
        Object[][] values = {{"mainMenuWebFontComboBox", WebFonts.loadFonts()[4]}, {"mainMenuWebFontSizeComboBox", "16"},
            {"subMenuWebFontComboBox", WebFonts.loadFonts()[12]}, {"subMenuWebFontSizeComboBox", "10"},
            {"mainColourGradientComboBox", p.getMainColourGradient()}, {"mainMenuBorderWidthSpinner", 3},
            {"subMenuBorderWidthSpinner", 3}, {"topMarginSpinner", 5}, {"leftMarginSpinner", 6},
            {"mainButtonWidthSpinner", 120}, {"mainButtonHeightSpinner", 40}, {"subMenuTransparencySlider", 60},
            {"mainBorderColourHexField", "FFC800"}, {"subBorderColourHexField", "FFC800"},
            {"mainSeparatorColourHexField", "FFAFAF"}, {"subMenuSeparatorColourHexField", "FFAFAF"}};
        for (Object[] v : values) {
            Component x = c((String) v[0]);
            Object shownValue = x instanceof JComboBox ? ((JComboBox<?>) x).getSelectedItem() : x instanceof JSpinner
                ? ((JSpinner) x).getValue() : x instanceof JSlider ? ((JSlider) x).getValue() : ((JTextField) x).getText();
            assertEquals((String) v[0], v[1], shownValue);
        }
        assertEquals(Color.ORANGE, c("subBorderColourButton").getBackground());
        assertEquals(Color.PINK, c("mainSeparatorColourButton").getBackground());

        Project template = ProjectIO.load(new File(ResourceFiles.getResourcesDir(), "templates/classic/classic.abn"));
        // Selecting a template updates the panel as well: the classic template is horizontal, and
        // the panel holds the template's own WebMenu object.
        Gui.edt(() -> TemplateSelectModel.getInstance().projectUpdated(template));
        assertTrue(((AbstractButton) c("menuStyleHorizontalRadioButton")).isSelected());
        assertSame(template.getWebMenu(), panel.getWebMenu());
    }

    @Test
    public void badHexOrNumberWarnsAndChangesNothing() throws Exception {
        String[][] bad = {{"mainBorderColourHexField", "G", "warning.format.hex"}, {"subBorderColourHexField", "G", "warning.format.hex"},
            {"mainSeparatorColourHexField", "G", "warning.format.hex"}, {"subMenuSeparatorColourHexField", "G", "warning.format.hex"},
            {"topMarginSpinner", "x", "warning.format.number"}, {"mainMenuWebFontSizeComboBox", "x", "warning.format.number"}};
        for (String[] b : bad) {
            // The click first enables the control, so that the typed character reaches its
            // handler.
            mouse(b[0]);
            MenuDisplayPreferences p = panel.getWebMenu().getMenuDisplayPreferences();
            // The preferences are serialized with XStream before and after the bad input, so a
            // change to any field would show up as a difference.
            String before = new XStream().toXML(p);
            CompletableFuture<String> shown = Gui.answer(Gui.option(JOptionPane.OK_OPTION));
            try {
                // With overwrite, the bad character is inserted at the start. Its key release must
                // raise AllButtonsWarning, and the dialog shown must end with that warning's text.
                type(b[0], b[1], true);
                fail(b[0]);
            } catch (AllButtonsWarning expected) {
                // the warning is the answer
            }
            assertTrue(b[0], shown.get(20, SECONDS).endsWith(ResourceBundleHolder.getBundle().getString(b[2])));
            assertEquals(b[0], before, new XStream().toXML(p));
            JTextField f = field(b[0]); // the user deletes the bad character again
            // Removing the bad character again leaves the field valid for the entries that follow.
            Gui.edt(() -> f.setText(f.getText().replace(b[1], "")));
        }
    }

    @Test
    public void optionsDialogShowsThePanelForTheMainWindowsMenu() throws Exception {
        click("menuStyleVerticalRadioButton");
        GeneralPreferencesPanel mainPanel = panel;
        boolean[] loaded = new boolean[1];
        CompletableFuture<String> shown = Gui.answer(d -> {
            // panel is switched to the dialog's own panel, so c and shown read from it. The answer
            // records whether it loaded as vertical, clicks horizontal and closes the dialog.
            panel = Gui.find(d, GeneralPreferencesPanel.class);
            loaded[0] = ((AbstractButton) c("menuStyleVerticalRadioButton")).isSelected();
            ((AbstractButton) c("menuStyleHorizontalRadioButton")).doClick();
            d.dispose();
        });
        Gui.edt(frame::showOptionsDialog);
        // The options dialog holds no JOptionPane, so its text is just the title followed by a
        // colon and a space.
        assertEquals(ResourceBundleHolder.getBundle().getString("options.title") + ": ", shown.get(20, SECONDS));
        // Unregisters the dialog's panel from both models, so the panel does not stay attached
        // after its dialog has closed.
        ProjectUpdatedModel.getInstance().deleteObserver(panel);
        PreviewWebMenuModel.getInstance().deleteObserver(panel);
        assertTrue(loaded[0] && panel != mainPanel);
        assertSame(frame.getWebMenu(), panel.getWebMenu());
        // The change made in the dialog's panel reached the main window's menu, and the export
        // shows it.
        assertEquals(MenuStyle.HORIZONTAL, shown().getMenuStyle());
        assertTrue(export().contains("class=\"horizontal\""));
    }
}
