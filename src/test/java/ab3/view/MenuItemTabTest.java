/*
 * Drives the main window's menu item tab through the panel's private fields, read by reflection,
 * and checks each action against the model returned by frame.getWebMenu(). Before each test a new
 * project's menu is published through ProjectUpdatedModel and the tab is selected, so every test
 * starts from the same tree. Swing calls go through Gui.edt and assertions read the model
 * afterwards. Tree nodes are addressed by their names, model items by index paths, and dialogs
 * that an action opens are answered through handlers registered before the action runs.
 */
package ab3.view;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import ab3.Gui;
import ab3.common.MenuItem;
import ab3.common.MouseDisplayPreferences;
import ab3.exception.AllButtonsWarning;
import ab3.view.tree.DnDJTree;
import ab3.view.tree.DnDTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import unnamed.ProjectIO;
import unnamed.ProjectUpdatedModel;
import unnamed.ResourceFiles;

/**
 * The menu item tab of the main window: its tree (Home, Products with Software and Hardware,
 * About, Contact in a new project) and the editor of the selected item.
 */
public class MenuItemTabTest {

    private static final ResourceBundle bundle = ResourceBundle.getBundle("messages");
    private MainFrame frame;
    private MenuItemPreferencesPanel panel;
    private DnDJTree tree;

    @Before
    public void freshProject() {
        frame = Gui.app();
        panel = frame.getMenuItemPreferencesPanel();
        // The tree is read from the panel's private field menuItemTree.
        tree = get("menuItemTree");
        Gui.edt(() -> {
            // A new project's menu is announced, so changes made by an earlier test in the same
            // window do not carry over into this one.
            ProjectUpdatedModel.getInstance().fireProjectUpdated(ProjectIO.createNewProject().getWebMenu());
            ((JTabbedPane) panel.getParent()).setSelectedComponent(panel);
        });
    }

    /** A component of the panel, by its field name. */
    @SuppressWarnings("unchecked")
    private <T> T get(String name) {
        try {
            // A missing field becomes an AssertionError; a field of the wrong type surfaces as a
            // ClassCastException where the caller assigns the result.
            Field f = MenuItemPreferencesPanel.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void click(String button) {
        // The named field must hold an AbstractButton.
        Gui.edt(() -> ((AbstractButton) get(button)).doClick());
    }

    /**
     * Types the text into the field key by key as the keyboard does: the character goes in
     * first, then the field's key listeners hear the key released.
     */
    private void type(JTextField field, String text) {
        // Selecting all first makes the first character replace the old text; after that the
        // selection is empty and later characters append.
        Gui.edt(field::selectAll);
        for (char ch : text.toCharArray()) {
            // Each character runs in its own event-thread task, so the listeners see every prefix,
            // for example "1", then "11", up to "112233".
            Gui.edt(() -> {
                field.replaceSelection(String.valueOf(ch));
                KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(ch), ch);
                // Listeners are called directly with a released event, so only keyReleased runs
                // and pressed or typed handlers never fire.
                for (KeyListener l : field.getKeyListeners()) {
                    l.keyReleased(e);
                }
            });
        }
    }

    /** Clicks the colour button and picks the colour in the colour chooser it opens. */
    private void pickColour(String button, Color colour) throws Exception {
        CompletableFuture<String> shown = Gui.answer(d -> {
            // The colour is set on the chooser and the dialog's default button accepts it.
            Gui.find(d, JColorChooser.class).setColor(colour);
            d.getRootPane().getDefaultButton().doClick();
        });
        click(button);
        // A non-null answer proves the chooser dialog actually showed.
        assertNotNull(shown.get(20, SECONDS));
    }

    /** Runs the action, which must raise the warning of the key, and answers the warning. */
    private void warns(String key, Runnable action) throws Exception {
        CompletableFuture<String> shown = Gui.answer(Gui.option(JOptionPane.OK_OPTION));
        try {
            Gui.edt(action);
            fail("no warning " + key);
        } catch (AllButtonsWarning expected) {
        }
        assertTrue(shown.get(20, SECONDS).contains(bundle.getString(key)));
    }

    private DnDTreeNode node(String... names) {
        DnDTreeNode n = (DnDTreeNode) tree.getModel().getRoot();
        for (String name : names) {
            DnDTreeNode found = null;
            for (int i = 0; i < n.getChildCount(); i++)
                if (n.getChildAt(i).toString().equals(name)) found = (DnDTreeNode) n.getChildAt(i);
            assertNotNull(name, found);
            n = found;
        }
        return n;
    }

    private void select(String... names) {
        Gui.edt(() -> tree.setSelectionPath(new TreePath(node(names).getPath())));
    }

    private String selected() {
        return tree.getSelectedNode().toString();
    }

    /** The item at the index path in the main window's WebMenu. */
    private MenuItem item(int... path) {
        // The path starts at the WebMenu's root item, so item() with no indices is the root and
        // menu() lists the main items.
        MenuItem item = frame.getWebMenu().getMenuItem();
        for (int i : path) item = (MenuItem) item.getMenuItems().get(i);
        return item;
    }

    /** The names of the items below the item at the index path in the main window's WebMenu. */
    private List<String> menu(int... path) {
        List<String> names = new ArrayList<>();
        for (Object o : item(path).getMenuItems()) names.add(((MenuItem) o).getName());
        return names;
    }

    private static List<String> list(String... names) {
        return Arrays.asList(names);
    }

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            // Unlike the helper in the licence test, this search returns null when nothing
            // matches.
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void treeButtonsAddMoveAndRemoveItemsAndTheWebMenuFollows() {
        assertEquals("Home", selected());
        click("buttonWidthCustomCheckBox");
        Gui.edt(() -> ((JSpinner) get("buttonWidthSpinner")).setValue(211));
        // With Home selected, the new item goes to the end of the main level and becomes the
        // selection.
        click("addMenuItemButton");
        assertEquals("New Button", selected());
        assertEquals(211, item(0).getWidth());
        assertEquals(list("Home", "Products", "About", "Contact", "New Button"), menu());
        click("moveUpMenuItemButton");
        assertEquals(list("Home", "Products", "About", "New Button", "Contact"), menu());
        click("moveDownMenuItemButton");
        assertEquals(list("Home", "Products", "About", "Contact", "New Button"), menu());
        // After removal the selection returns to Home.
        click("removeMenuItemButton");
        assertEquals(list("Home", "Products", "About", "Contact"), menu());
        assertEquals("Home", selected());
        select("Products");
        Gui.edt(() -> ((JComboBox<?>) get("menuIconComboBox")).setSelectedIndex(1));
        // Add Into appends a child to Products, and the icon chosen above is applied to Products.
        click("addIntoMenuItemButton");
        assertEquals(list("Software", "Hardware", "New Button"), menu(1));
        assertTrue(item(1).hasIcon());
        // The path count of three is the root, Products and the new child.
        assertEquals(3, tree.getSelectionPath().getPathCount());
    }

    @Test
    public void rightClickPopupRunsTheSameJobs() {
        JPopupMenu popup = get("menuPopup");
        select("Products", "Software");
        // The press is flagged as a popup trigger, and the popup opens for the selected Software
        // node.
        Gui.edt(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true)));
        assertTrue(popup.isVisible());
        Gui.edt(() -> popup.setVisible(false));
        // entries: add, add into, remove, up, down
        Runnable[] entry = new Runnable[5];
        // Each entry's doClick is bound now, in the order add, add into, remove, up, down.
        for (int i = 0; i < 5; i++) entry[i] = ((JMenuItem) popup.getComponent(i))::doClick;
        // Adding next to Software appends at the end of Products' children; the moves below then
        // act on that new button.
        Gui.edt(entry[0]);
        assertEquals(list("Software", "Hardware", "New Button"), menu(1));
        Gui.edt(entry[3]);
        assertEquals(list("Software", "New Button", "Hardware"), menu(1));
        Gui.edt(entry[4]);
        assertEquals(list("Software", "Hardware", "New Button"), menu(1));
        Gui.edt(entry[2]);
        assertEquals(list("Software", "Hardware"), menu(1));
        select("About");
        // About has no children, so Add Into gives it a single child.
        Gui.edt(entry[1]);
        assertEquals(list("New Button"), menu(2));
    }

    @Test
    public void theLastMainItemAndAnEmptySelectionAreRefused() throws Exception {
        for (String name : new String[] {"Home", "Products", "About"}) {
            select(name);
            click("removeMenuItemButton");
        }
        assertEquals(list("Contact"), menu());
        // Contact is the only main item left, so removing it is refused with a warning and the
        // menu stays unchanged.
        warns("warning.menuitem.tree", () -> ((AbstractButton) get("removeMenuItemButton")).doClick());
        assertEquals(list("Contact"), menu());
        Gui.edt(() -> tree.clearSelection());
        // With no selection there is nothing to add next to, so Add is refused.
        warns("preferences.button.control.noneselected", () -> ((AbstractButton) get("addMenuItemButton")).doClick());
    }

    @Test
    public void movingANodeOntoAnotherMakesItItsLastChildButNotIntoItsOwnSubTree() {
        // About becomes the last child of Products and is selected.
        Gui.edt(() -> assertTrue(tree.moveNode(node("About"), node("Products"))));
        assertEquals(list("Home", "Products", "Contact"), menu());
        assertEquals(list("Software", "Hardware", "About"), menu(1));
        assertEquals("About", selected());
        Gui.edt(() -> {
            // A node cannot move into its own subtree, and the root cannot move at all; both calls
            // return false and change nothing.
            assertFalse(tree.moveNode(node("Products"), node("Products", "Software")));
            assertFalse(tree.moveNode((DnDTreeNode) tree.getModel().getRoot(), node("Home")));
        });
        assertEquals(list("Software", "Hardware", "About"), menu(1));
    }

    @Test
    public void aMouseDragInTheTreeMovesTheNode() throws Exception {
        Point[] p = new Point[2];
        Gui.edt(() -> {
            frame.toFront();
            // Screen points are computed on the event thread: 10 pixels into each row, at its
            // vertical middle.
            Point origin = tree.getLocationOnScreen();
            Rectangle from = tree.getPathBounds(new TreePath(node("Contact").getPath()));
            Rectangle to = tree.getPathBounds(new TreePath(node("Home").getPath()));
            p[0] = new Point(origin.x + from.x + 10, origin.y + from.y + from.height / 2);
            p[1] = new Point(origin.x + to.x + 10, origin.y + to.y + to.height / 2);
        });
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        robot.mouseMove(p[0].x, p[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // The pointer moves in ten steps; at step 5 it is halfway, with integer division rounding
        // towards zero.
        for (int i = 1; i <= 10; i++)
            robot.mouseMove(p[0].x + (p[1].x - p[0].x) * i / 10, p[0].y + (p[1].y - p[0].y) * i / 10);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        // Waiting twice around a pause gives the drop time to be processed; the test needs a real
        // display with the frame in front.
        Thread.sleep(500);
        robot.waitForIdle();
        assertEquals(list("Home", "Products", "About"), menu());
        // Dropping Contact onto Home made Contact Home's only child.
        assertEquals(list("Contact"), menu(0));
    }

    @Test
    public void nameUrlTargetIconAndWidthOfTheSelectedItem() {
        select("About");
        type(get("nameTextField"), "About us");
        // The node is looked up under its new name, so the rename has reached the tree.
        Gui.edt(() -> assertEquals("About us", node("About us").toString()));
        assertEquals("About us", item(2).getName());
        type(get("urlTextField"), "about.html");
        assertEquals("about.html", item(2).getUrl());
        JComboBox<String> target = get("targetComboBox");
        Gui.edt(() -> target.setSelectedItem("_blank"));
        assertEquals("_blank", item(2).getTarget());
        // Typing into the combo's editor sets a free-text target that is not in the list.
        type((JTextField) target.getEditor().getEditorComponent(), "frame2");
        assertEquals("frame2", item(2).getTarget());
        JComboBox<?> icons = get("menuIconComboBox");
        Gui.edt(() -> icons.setSelectedIndex(1));
        assertTrue(item(2).hasIcon());
        Gui.edt(() -> icons.setSelectedIndex(0));
        assertFalse(item(2).hasIcon());
        click("buttonWidthCustomCheckBox");
        JSpinner width = get("buttonWidthSpinner");
        Gui.edt(() -> width.setValue(211));
        assertTrue(item(2).isCustomWidth());
        assertEquals(211, item(2).getWidth());
    }

    @Test
    public void stylesOfBothMouseStatesFromTogglesColourButtonsAndHexFields() throws Exception {
        select("Home");
        click("defaultBoldToggleButton");
        click("rollOverItalicToggleButton");
        MouseDisplayPreferences def = item(0).getMouseDefaultDisplayPreferences();
        // Later assertions read these same objects, so the test expects the panel to change them
        // in place rather than replace them.
        MouseDisplayPreferences roll = item(0).getMouseRollOverDisplayPreferences();
        assertTrue(def.isBold() && !def.isItalic());
        assertTrue(roll.isItalic());

        pickColour("defaultTextColourButton", Color.RED);
        assertEquals(Color.RED, def.getTextColour());
        // The hex field shows six upper-case digits without a prefix: red gives "FF0000".
        assertEquals("FF0000", ((JTextField) get("defaultTextColourHexField")).getText());
        pickColour("rollOverBackgroundButton", Color.GREEN);
        assertEquals(Color.GREEN, roll.getBackground());
        pickColour("defaultIconColourButton", Color.BLUE);
        assertEquals(Color.BLUE, def.getIconColour());

        type(get("defaultBackgroundHexField"), "112233");
        assertEquals(new Color(0x112233), def.getBackground());
        type(get("rollOverIconColourHexField"), "445566");
        assertEquals(new Color(0x445566), roll.getIconColour());
        type(get("rollOverTextColourHexField"), "778899");
        assertEquals(new Color(0x778899), roll.getTextColour());

        click("defaultTextColourDisabledCheckBox");
        // Disabling the text colour reports black, and enabling it again restores red, so the
        // earlier colour is kept while it is disabled.
        assertEquals(Color.BLACK, def.getTextColour());
        click("defaultTextColourDisabledCheckBox");
        assertEquals(Color.RED, def.getTextColour());

        for (String field : new String[] {"defaultTextColourHexField", "rollOverTextColourHexField",
                "rollOverIconColourHexField", "rollOverBackgroundHexField"}) {
            JTextField hex = get(field);
            // setText rather than type() is used, and "GG0000" is not valid hex, so each field
            // must raise the format warning.
            warns("warning.format.hex", () -> hex.setText("GG0000"));
        }
    }

    @Test
    public void shareBoxesCopyTheSelectedMouseSettingsAcrossItsLevel() {
        select("About");
        type(get("defaultBackgroundHexField"), "123456");
        click("shareMainMenuItemMouseSettingsCheckBox");
        // Sharing copies About's default background to all four main items.
        for (int i = 0; i < 4; i++)
            assertEquals(new Color(0x123456), item(i).getMouseDefaultDisplayPreferences().getBackground());
        // Items one level down, such as Software, keep their own background.
        assertNotEquals(new Color(0x123456), item(1, 0).getMouseDefaultDisplayPreferences().getBackground());
        // The box is clicked again so it ends unticked before the next part.
        click("shareMainMenuItemMouseSettingsCheckBox");

        select("Products", "Hardware");
        type(get("rollOverTextColourHexField"), "654321");
        click("shareSubMenuItemMouseSettingsCheckBox");
        // Sharing at the sub level copies Hardware's roll-over text colour to its sibling Software
        // but not to the main item Home.
        assertEquals(new Color(0x654321), item(1, 0).getMouseRollOverDisplayPreferences().getTextColour());
        assertNotEquals(new Color(0x654321), item(0).getMouseRollOverDisplayPreferences().getTextColour());
        click("shareSubMenuItemMouseSettingsCheckBox");
    }

    @Test
    public void previewLabelShowsTheSelectedItemInTheSelectedMouseState() {
        select("Contact");
        type(get("defaultBackgroundHexField"), "0000AA");
        type(get("rollOverBackgroundHexField"), "00AA00");
        JLabel label = get("previewMenuItem");
        assertEquals("Contact", label.getText());
        assertEquals(new Color(0x0000AA), label.getBackground());
        JTabbedPane tabs = get("mousePropertiesTabbedPane");
        Gui.edt(() -> tabs.setSelectedIndex(1));
        // Tab 1 is the roll-over state, so the label switches to that background.
        assertEquals(new Color(0x00AA00), label.getBackground());
        // Tab 0 is selected again so the label returns to the default state.
        Gui.edt(() -> tabs.setSelectedIndex(0));
    }

    @Test
    public void previewButtonShowsTheMenuAndASelectCommandSelectsAnItem() throws Exception {
        select("Home");
        type(get("nameTextField"), "Start");
        JWebBrowser browser = Gui.find(frame, JWebBrowser.class);
        // The preview button is found by its bundle text anywhere in the frame.
        Gui.edt(() -> button(frame, bundle.getString("mainframe.menu.tools.previewmenu")).doClick());
        File page = new File(ResourceFiles.getAppHomeDir(), "temp/menu.html");
        // The browser must show the page written to temp/menu.html under the application home, and
        // that page must carry the renamed item.
        assertTrue(browser.getResourceLocation().endsWith(page.getPath()));
        assertTrue(FileUtils.readFileToString(page, "UTF-8").contains("Start"));

        // Hardware is the second child of Products, at index path (1, 1).
        String id = item(1, 1).getIdentifier();
        Gui.edt(() -> browser.sendCommand("select", id));
        assertEquals("Hardware", selected());
        Gui.edt(() -> {
            // An unknown id, a blank id and a missing argument must all leave the selection on
            // Hardware.
            browser.sendCommand("select", "nosuchitem");
            browser.sendCommand("select", " ");
            browser.sendCommand("select");
        });
        assertEquals("Hardware", selected());
    }
}
