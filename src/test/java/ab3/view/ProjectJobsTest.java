/*
 * Drives the main window through its File menu, toolbar buttons and modal dialogs to check that
 * new, save, save as, open and template loading replace the current project, its known file and
 * what the panels show, together. Each step first arms an answerer with Gui.answer, then triggers
 * the action on the event thread through Gui.edt, then waits up to 20 seconds on the returned
 * future, whose string the assertions search for the expected message or title. The @After hook
 * puts the frame back to a new project with no known file, so each test starts from that state.
 * Projects are compared as XStream text, and the first identifier in the menu item tree shows
 * which project the panels display.
 */
package ab3.view;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import ab3.Gui;
import ab3.common.BorderPreferences;
import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuItem;
import ab3.common.WebFont;
import ab3.constants.AllButtonsEnums.ColourGradientStyle;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.constants.AllButtonsEnums.TextAlignment;
import ab3.exception.AllButtonsException;
import ab3.exception.AllButtonsWarning;
import ab3.project.Project;
import ab3.view.tree.DnDJTree;
import ab3.view.tree.DnDTreeNode;

import com.thoughtworks.xstream.XStream;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.MenuIconLoader;
import unnamed.MenuItemConverter;
import unnamed.MenuItemUtils;
import unnamed.MouseDisplayPreferencesConverter;
import unnamed.ProjectIO;
import unnamed.TemplateInfo;
import unnamed.TemplateSelectModel;
import unnamed.WebFontConverter;
import unnamed.ZipFileUtils;

/** New, save, save as, open and templates, driven through the main window and its dialogs. */
public class ProjectJobsTest {

    /**
     * Gives each test an empty directory, which the entry counts rely on: 0 after a cancelled
     * save, then one more for each file or folder created at its root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final MainFrame frame = Gui.app();
    /**
     * Menu items, buttons and dialog text are matched against strings from this bundle, so the
     * tests follow whatever text it holds.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("messages");

    @After
    public void freshProject() {
        // Both steps run on the event thread; going through TemplateSelectModel updates the panels
        // the same way a loaded template does, and the null file is what makes the next Save open
        // a chooser.
        Gui.edt(() -> {
            TemplateSelectModel.getInstance().projectUpdated(ProjectIO.createNewProject());
            frame.setProjectFile(null);
        });
    }

    /** The identifier of the first item in the menu item tab's tree. */
    private String shownFirstItem() {
        // Child 0 of the root is the first top-level item, so this throws if the shown menu has no
        // items.
        DnDJTree tree = Gui.find(frame.getMenuItemPreferencesPanel(), DnDJTree.class);
        DnDTreeNode root = (DnDTreeNode) tree.getModel().getRoot();
        return MenuItemUtils.getMenuItem((DnDTreeNode) root.getChildAt(0)).getIdentifier();
    }

    private static MenuItem item(Project p, int i) {
        // The cast assumes every entry in the root item's list is a MenuItem.
        return (MenuItem) p.getWebMenu().getMenuItem().getMenuItems().get(i);
    }

    private static String xml(Project p) {
        XStream xs = new XStream();
        // Without references, an object reached twice is written out in full each time rather than
        // as a path, so two equal projects give the same text however their objects are shared.
        xs.setMode(XStream.NO_REFERENCES);
        return xs.toXML(p);
    }

    /**
     * Depth-first search for the first button whose text equals the given text exactly; it returns
     * null when none matches, so a wrong label shows up as a NullPointerException at the caller's
     * doClick.
     */
    private static AbstractButton button(Container c, String text) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    private AbstractButton fileMenuItem(String key) {
        // Menu 0 is taken to be the File menu; getItem gives null for separators, which is why
        // each entry is checked before its text is read.
        JMenu file = frame.getJMenuBar().getMenu(0);
        for (int i = 0; i < file.getItemCount(); i++) {
            if (file.getItem(i) != null && bundle.getString(key).equals(file.getItem(i).getText())) {
                return file.getItem(i);
            }
        }
        return null;
    }

    /** Answers a dialog, and then the next one that opens after it. */
    private static CompletableFuture<String> answerTwice(Consumer<JDialog> first, Consumer<JDialog> second) {
        // The second answerer is armed only once the first dialog has been answered, so it catches
        // the dialog that opens because of that answer, such as the error box after a bad file is
        // chosen; the future completes with the second dialog's string.
        return Gui.answer(first).thenCompose(x -> Gui.answer(second));
    }

    @Test
    public void newProjectAsksAndYesReplacesTheProjectInEveryPanel() throws Exception {
        Project ocean = ProjectIO.load(new File("file_resources/templates/ocean/ocean.abn"));
        Gui.edt(() -> TemplateSelectModel.getInstance().projectUpdated(ocean));

        // No must leave both the project object and the tree as they were.
        CompletableFuture<String> asked = Gui.answer(Gui.option(JOptionPane.NO_OPTION));
        Gui.edt(() -> fileMenuItem("mainframe.menu.file.newproject").doClick());
        assertTrue(asked.get(20, SECONDS).contains(bundle.getString("newproject.option.message")));
        assertSame(ocean, frame.getProject());
        assertEquals(item(ocean, 0).getIdentifier(), shownFirstItem());
        // Closing the question box is expected to act like No.
        asked = Gui.answer(Gui.option(JOptionPane.CLOSED_OPTION));
        Gui.edt(frame::newProject);
        asked.get(20, SECONDS);
        assertSame(ocean, frame.getProject());

        asked = Gui.answer(Gui.option(JOptionPane.YES_OPTION));
        // The toolbar button carries the same label as the menu item and must lead to the same
        // question.
        Gui.edt(() -> button(frame.getContentPane(), bundle.getString("mainframe.menu.file.newproject")).doClick());
        asked.get(20, SECONDS);
        // Relies on each new project starting with the same first identifier.
        String fresh = item(ProjectIO.createNewProject(), 0).getIdentifier();
        assertEquals(fresh, shownFirstItem());
        assertEquals(MenuStyle.HORIZONTAL, frame.getWebMenu().getMenuDisplayPreferences().getMenuStyle());
        // The general panel must hold the very same web menu object as the frame, showing that it
        // was given the new project too.
        assertSame(frame.getWebMenu(), frame.getGeneralPreferencesPanel().getWebMenu());
        assertEquals(fresh, ((MenuItem) frame.getWebMenu().getMenuItem().getMenuItems().get(0)).getIdentifier());
        assertNull(frame.getProjectFile());
    }

    @Test
    public void saveAsksForAFileOnlyWhenNoneIsKnownAndSaveAsAlwaysAsks() throws Exception {
        // Chosen without an extension; saving is expected to add ".abn", giving the saved file
        // below.
        File chosen = new File(tmp.getRoot(), "menu");
        File saved = new File(tmp.getRoot(), "menu.abn");
        Gui.edt(() -> frame.setProjectFile(null));

        // A file clicked in the chooser and then Cancel: nothing is written
        CompletableFuture<String> asked = Gui.answer(d -> {
            JFileChooser chooser = Gui.find(d, JFileChooser.class);
            chooser.setSelectedFile(saved);
            chooser.cancelSelection();
        });
        Gui.edt(frame::saveProject);
        // The chooser's title is checked to prove that Save asked for a file at all.
        assertTrue(asked.get(20, SECONDS).startsWith(bundle.getString("filechooser.saveasproject.title")));
        // Even with a file selected in the chooser, Cancel must write nothing: the folder stays
        // empty.
        assertEquals(0, tmp.getRoot().list().length);
        assertNull(frame.getProjectFile());

        asked = Gui.answer(Gui.choose(chosen));
        Gui.edt(frame::saveProject);
        asked.get(20, SECONDS);
        assertTrue(ZipFileUtils.isZipFile(saved));
        assertEquals(1, tmp.getRoot().list().length);

        // The file is known now: saved again without asking
        assertTrue(saved.delete());
        // No answerer is armed here, since a known file must be written straight away.
        Gui.edt(frame::saveProject);
        assertTrue(saved.isFile());

        File other = new File(tmp.getRoot(), "other.abn");
        asked = Gui.answer(Gui.choose(other));
        // Save As asks even though a file is known, and the known file moves to the one chosen.
        Gui.edt(() -> frame.saveProjectAsMenuItemActionPerformed(null));
        asked.get(20, SECONDS);
        assertTrue(ZipFileUtils.isZipFile(other));
        assertEquals(other, frame.getProjectFile());
        assertEquals(2, tmp.getRoot().list().length);

        // Only the file's own name loses its extension, not a dotted folder's
        File dotted = new File(tmp.newFolder("my.files"), "plain");
        asked = Gui.answer(Gui.choose(dotted));
        Gui.edt(() -> frame.saveProjectAsMenuItemActionPerformed(null));
        asked.get(20, SECONDS);
        assertTrue(ZipFileUtils.isZipFile(new File(dotted.getParentFile(), "plain.abn")));
        // Three root entries: menu.abn, other.abn and the my.files folder, whose file lives inside
        // it.
        assertEquals(3, tmp.getRoot().list().length);
    }

    @Test
    public void savingAndOpeningGivesBackTheSameMenu() throws Exception {
        // Many fields are moved away from the template's values, so the round trip covers them
        // rather than defaults.
        Project p = ProjectIO.load(new File("file_resources/templates/classic/classic.abn"));
        MenuItem home = item(p, 0);
        home.setName("Start");
        home.setUrl("start.html");
        home.setTarget("_blank");
        home.setCustomWidth(true);
        home.setWidth(77);
        home.getWebFont().setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 17));
        home.getMouseDefaultDisplayPreferences().setBold(true);
        home.getMouseRollOverDisplayPreferences().setItalic(true);
        home.getMouseDefaultDisplayPreferences().setTextColour(new Color(1, 2, 3));
        home.setMenuIcon(MenuIconLoader.loadMenuIcons()[1]);
        MenuDisplayPreferences prefs = p.getWebMenu().getMenuDisplayPreferences();
        prefs.setMainTextAlignment(TextAlignment.RIGHT);
        prefs.setAutomaticWidthEnabled(false);
        prefs.setWidth(150);
        prefs.setHeight(40);
        prefs.setSubMenuOpacity(0.5);
        prefs.setMarginTop(3);
        prefs.setMarginLeft(4);
        prefs.setMainMenuWebFontSize(15f);
        prefs.getMainColourGradient().setColourGradientStyle(ColourGradientStyle.TOP_FADE);
        BorderPreferences border = prefs.getMainBorderPreferences();
        border.setTransparent(false);
        border.setColour(new Color(10, 20, 30));
        border.setWidth(2);
        border.setRoundedBorder(true);
        prefs.getSubBorderPreferences().setSeperatorRequired(false);
        File first = tmp.newFile("first.abn");
        // Written directly through ProjectIO and then opened through the window, so the expected
        // text reflects the project as the panels hold it after opening.
        ProjectIO.save(first, p);

        // Opened once, so what the panels lay out on opening is in place before the round trip
        CompletableFuture<String> asked = Gui.answer(Gui.choose(first));
        Gui.edt(frame::openProject);
        asked.get(20, SECONDS);
        Project before = frame.getProject();
        String expected = xml(before);

        File saved = new File(tmp.getRoot(), "again.abn");
        asked = Gui.answer(Gui.choose(saved));
        Gui.edt(() -> frame.saveProjectAsMenuItemActionPerformed(null));
        asked.get(20, SECONDS);
        // Switching to a new project first makes sure the second open really replaces the current
        // project.
        Gui.edt(() -> TemplateSelectModel.getInstance().projectUpdated(ProjectIO.createNewProject()));
        asked = Gui.answer(Gui.choose(saved));
        Gui.edt(frame::openProject);
        asked.get(20, SECONDS);

        Project after = frame.getProject();
        assertNotSame(before, after);
        assertEquals(expected, xml(after));
        home = item(after, 0);
        // The item's height is expected to be 40, the menu height set above, although only the
        // menu height was set.
        assertEquals("Start|start.html|_blank|77|true|40", home.getName() + "|" + home.getUrl() + "|"
                + home.getTarget() + "|" + home.getWidth() + "|" + home.isCustomWidth() + "|" + home.getHeight());
        assertEquals(new Font("Serif", Font.BOLD | Font.ITALIC, 17), home.getWebFont().getFont());
        // The assertions expect a WebFont built from the same family names with a null font to be
        // equal to the loaded one and to share its hash code.
        WebFont sameNames = new WebFont(home.getWebFont().getFamilyNames(), null);
        assertEquals(sameNames, home.getWebFont());
        assertEquals(sameNames.hashCode(), home.getWebFont().hashCode());
        assertEquals(new Color(1, 2, 3), home.getMouseDefaultDisplayPreferences().getTextColour());
        assertTrue(home.getMouseDefaultDisplayPreferences().isBold() && home.getMouseRollOverDisplayPreferences().isItalic());
        ab3.common.MenuIcon icon = MenuIconLoader.loadMenuIcons()[1];
        assertEquals(icon.getIdName() + icon.getLayers().size(),
                home.getMenuIcon().getIdName() + home.getMenuIcon().getLayers().size());
        assertEquals(p.getCreationDate(), after.getCreationDate());
        assertEquals(p.getVersion(), after.getVersion());
        prefs = after.getWebMenu().getMenuDisplayPreferences();
        border = prefs.getMainBorderPreferences();
        // The border width prints as "2.0", and "10" is only the red part of the border colour.
        assertEquals("RIGHT false 150 40 0.5 3 4 TOP_FADE false 10 2.0 true false", prefs.getMainTextAlignment() + " "
                + prefs.isAutomaticWidthEnabled() + " " + prefs.getWidth() + " " + prefs.getHeight() + " "
                + prefs.getSubMenuOpacity() + " " + prefs.getMarginTop() + " " + prefs.getMarginLeft() + " "
                + prefs.getMainColourGradient().getColourGradientStyle() + " " + border.isTransparent() + " "
                + border.getColour().getRed() + " " + border.getWidth() + " " + border.isRoundedBorder() + " "
                + prefs.getSubBorderPreferences().isSeperatorRequired());
        // The main menu font size was set as 15f and must come back as a font of size 15.
        assertEquals(15, prefs.getMainMenuWebFont().getFont().getSize());
        assertEquals(home.getIdentifier(), shownFirstItem());

        // The converters that read a project write it back in the form they read
        XStream withConverters = new XStream();
        withConverters.registerConverter(new MenuItemConverter());
        withConverters.registerConverter(new MouseDisplayPreferencesConverter());
        withConverters.registerConverter(new WebFontConverter());
        Project loaded = ProjectIO.load(saved);
        File written = tmp.newFile("converters.abn");
        Files.writeString(written.toPath(), withConverters.toXML(loaded));
        assertEquals(xml(loaded), xml(ProjectIO.load(written)));
    }

    @Test
    public void openReadsPlainXmlAndKeepsTheProjectOnAPathOrFileThatIsNoProject() throws Exception {
        Project p = ProjectIO.createNewProject();
        item(p, 0).setIdentifier("plainXmlItem");
        File plain = tmp.newFile("plain.abn");
        // Plain XStream text, not a zip file, must still open as a project.
        Files.writeString(plain.toPath(), new XStream().toXML(p));
        CompletableFuture<String> asked = Gui.answer(Gui.choose(plain));
        Gui.edt(frame::openProject);
        asked.get(20, SECONDS);
        assertEquals("plainXmlItem", shownFirstItem());
        assertSame(frame.getWebMenu(), frame.getGeneralPreferencesPanel().getWebMenu());
        assertEquals(plain, frame.getProjectFile());
        Project current = frame.getProject();

        // A missing path brings up a warning box, answered with OK, and openProject then throws
        // AllButtonsWarning, which reaches the test through Gui.edt.
        asked = answerTwice(Gui.choose(new File(tmp.getRoot(), "missing.abn")), Gui.option(JOptionPane.OK_OPTION));
        try {
            Gui.edt(frame::openProject);
            fail();
        } catch (AllButtonsWarning expected) {
        }
        assertTrue(asked.get(20, SECONDS).contains(bundle.getString("project.open.invalidprojectfile")));

        File bad = tmp.newFile("bad.abn");
        // Content that is no project shows the default error message and throws
        // AllButtonsException instead.
        Files.writeString(bad.toPath(), "not a project");
        asked = answerTwice(Gui.choose(bad), Gui.option(JOptionPane.OK_OPTION));
        try {
            Gui.edt(frame::openProject);
            fail();
        } catch (AllButtonsException expected) {
        }
        assertTrue(asked.get(20, SECONDS).contains(bundle.getString("error.default")));
        // After both failures the project, its known file and the tree are unchanged.
        assertSame(current, frame.getProject());
        assertEquals(plain, frame.getProjectFile());
        assertEquals("plainXmlItem", shownFirstItem());
    }

    @Test
    public void templatesDialogListsTheTemplatesAndLoadsTheChosenOne() throws Exception {
        // Every entry in the templates folder is expected to be listed as a template.
        String[] names = new File("file_resources/templates").list();
        Project ocean = ProjectIO.load(new File("file_resources/templates/ocean/ocean.abn"));
        Project classic = ProjectIO.load(new File("file_resources/templates/classic/classic.abn"));
        AbstractButton templates = fileMenuItem("mainframe.menu.file.templates");
        StringBuilder listed = new StringBuilder();
        File known = tmp.newFile("known.abn");
        // A known file is set so that the last step can check it is left untouched after a
        // template loads.
        Gui.edt(() -> frame.setProjectFile(known));

        // Lists each template with its picture; OK with no row warns; Cancel closes
        CompletableFuture<String> warned = answerTwice(d -> {
            JTable table = Gui.find(d, JTable.class);
            for (int row = 0; row < table.getRowCount(); row++) {
                TemplateInfo info = (TemplateInfo) table.getValueAt(row, 0);
                // Each row adds its folder name followed by "+ " when the picture has width and "-
                // " otherwise, so splitting on spaces gives one token per row: "classic+ ocean+ "
                // gives 2.
                listed.append(info.file.getParentFile().getName()).append(info.icon.getIconWidth() > 0 ? "+ " : "- ");
            }
            // Cancel is clicked only in the catch, so this relies on OK with no selected row
            // throwing AllButtonsWarning after the warning box was answered.
            try {
                button(d, bundle.getString("templates.button.ok")).doClick();
            } catch (AllButtonsWarning expected) {
                button(d, bundle.getString("templates.button.cancel")).doClick();
            }
        }, Gui.option(JOptionPane.OK_OPTION));
        Gui.edt(templates::doClick);
        assertTrue(warned.get(20, SECONDS).contains(bundle.getString("template.warning.none.selected")));
        assertEquals(names.length, listed.toString().split(" ").length);
        for (String name : names) assertTrue(listed + "", listed.indexOf(name + "+") >= 0);

        // Closing the question box loads nothing
        Project current = frame.getProject();
        CompletableFuture<String> closed = answerTwice(d -> {
            Gui.find(d, JTable.class).setRowSelectionInterval(0, 0);
            button(d, bundle.getString("templates.button.ok")).doClick();
            // After the question box is closed, the templates dialog stays open and Cancel closes
            // it.
            button(d, bundle.getString("templates.button.cancel")).doClick();
        }, Gui.option(JOptionPane.CLOSED_OPTION));
        Gui.edt(templates::doClick);
        assertTrue(closed.get(20, SECONDS).contains(bundle.getString("template.option.message")));
        assertSame(current, frame.getProject());

        // A double click on a row asks, and Yes loads it
        CompletableFuture<String> asked = answerTwice(d -> {
            JTable table = Gui.find(d, JTable.class);
            int row = 0;
            while (!((TemplateInfo) table.getValueAt(row, 0)).file.getName().equals("ocean.abn")) row++;
            table.setRowSelectionInterval(row, row);
            // A click count of 2 at a y within the row makes a double click, which is expected to
            // open the same question as OK.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, row * table.getRowHeight() + 5, 2, false));
        }, Gui.option(JOptionPane.YES_OPTION));
        Gui.edt(templates::doClick);
        assertTrue(asked.get(20, SECONDS).contains(bundle.getString("template.option.message")));
        assertEquals(item(ocean, 0).getIdentifier(), shownFirstItem());
        // The ocean template is expected to lay its menu out vertically, unlike the horizontal new
        // project.
        assertEquals(MenuStyle.VERTICAL, frame.getWebMenu().getMenuDisplayPreferences().getMenuStyle());
        assertSame(frame.getWebMenu(), frame.getGeneralPreferencesPanel().getWebMenu());

        // OK on a selected row, from the toolbar
        asked = answerTwice(d -> {
            JTable table = Gui.find(d, JTable.class);
            int row = 0;
            while (!((TemplateInfo) table.getValueAt(row, 0)).file.getName().equals("classic.abn")) row++;
            table.setRowSelectionInterval(row, row);
            button(d, bundle.getString("templates.button.ok")).doClick();
        }, Gui.option(JOptionPane.YES_OPTION));
        // The toolbar button labelled by the themes key must open the same templates dialog.
        Gui.edt(() -> button(frame.getContentPane(), bundle.getString("mainframe.menu.file.themes")).doClick());
        asked.get(20, SECONDS);
        assertEquals(item(classic, 0).getIdentifier(), shownFirstItem());
        // The loaded project carries the template's creation date.
        assertEquals(classic.getCreationDate(), frame.getProject().getCreationDate());

        // A template is a new project: Save asks for a file instead of writing over the known one
        asked = Gui.answer(Gui.choose(null));
        Gui.edt(frame::saveProject);
        assertTrue(asked.get(20, SECONDS).startsWith(bundle.getString("filechooser.saveasproject.title")));
        // The known file was created empty and is still empty, so Save asked instead of writing
        // over it.
        assertEquals(0, known.length());
    }
}
