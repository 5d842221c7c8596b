/*
 * Drives the main frame's menu export through its real dialogs: a file chooser and then an option
 * pane, both answered in the background by Gui.answer. load puts a fresh project into the frame
 * and its observers, and @After hands observers a fresh menu again. The tests check the files
 * written, the HTML and CSS text, the pixel colours and alpha of the generated images, the warning
 * for a missing folder, and that No or a closed dialog writes nothing. A last test checks that
 * loading a project and the preview button both write temp/menu.html and point the browser at it.
 */
package ab3.view;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ab3.Gui;
import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuIcon;
import ab3.common.MenuItem;
import ab3.common.WebMenu;
import ab3.constants.AllButtonsEnums.ColourGradientStyle;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.exception.AllButtonsWarning;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import unnamed.MenuIconLoader;
import unnamed.MenuExporter;
import unnamed.MenuItemUtils;
import unnamed.ProjectIO;
import unnamed.ProjectUpdatedModel;
import unnamed.ResourceBundleHolder;
import unnamed.ResourceFiles;

public class ExportTest {

    /**
     * Gui.app starts the program only once per JVM, so every test instance gets the same frame,
     * and state left in it carries over between tests.
     */
    private final MainFrame frame = Gui.app();

    @After
    public void freshProject() {
        // Only the observers of ProjectUpdatedModel get the new menu here; frame.setWebMenu is not
        // called.
        Gui.edt(() -> ProjectUpdatedModel.getInstance().fireProjectUpdated(ProjectIO.createNewProject().getWebMenu()));
    }

    /** Loads a new project into the frame, as opening a project does. */
    private WebMenu load() {
        WebMenu menu = ProjectIO.createNewProject().getWebMenu();
        // Both steps run in one Swing task, so no other event is handled between setting the
        // frame's menu and notifying the observers.
        Gui.edt(() -> {
            frame.setWebMenu(menu);
            ProjectUpdatedModel.getInstance().fireProjectUpdated(menu);
        });
        return menu;
    }

    private static MenuItem child(MenuItem item, int i) {
        // getMenuItems is read as a list of plain objects, so each child is cast. An index past
        // the end throws.
        return (MenuItem) item.getMenuItems().get(i);
    }

    /** Runs the export, choosing the folder in the chooser and answering the dialog after it. */
    private String export(File folder, int confirm) throws Exception {
        // thenCompose starts the second wait only after the chooser has been answered. The chooser
        // dialog is therefore already in the seen set and cannot be taken for the confirmation
        // dialog.
        CompletableFuture<String> next = Gui.answer(Gui.choose(folder))
            .thenCompose(x -> Gui.answer(Gui.option(confirm)));
        try {
            // exportMenu runs on the Swing thread and blocks inside the modal dialogs. The answers
            // queued with invokeLater run in those dialogs' event loops.
            Gui.edt(frame::exportMenu);
        } finally {
            // If the export ends without showing a second dialog, completing the future with null
            // stops the get below from waiting the full 20 seconds.
            if (!next.isDone()) next.complete(null);
        }
        // Returns the confirmation dialog's title, a colon and its message, or null when no such
        // dialog appeared.
        return next.get(20, SECONDS);
    }

    private static String read(File dir, String path) throws Exception {
        return new String(Files.readAllBytes(new File(dir, path).toPath()), "UTF-8");
    }

    private static boolean hasColour(File png, Color colour) throws Exception {
        // A pixel matches when its RGB equals the colour and its alpha is above zero. OR-ing
        // 0xFF000000 forces full alpha, so the comparison ignores alpha against an opaque Color,
        // and >>> 24 takes the alpha as 0 to 255. For example, 0x00FF0000 has red's RGB but alpha
        // 0 and is rejected, while 0x80FF0000 counts as red.
        BufferedImage image = ImageIO.read(png);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) | 0xFF000000) == colour.getRGB() && image.getRGB(x, y) >>> 24 > 0) return true;
        return false;
    }

    @Test
    public void exportWritesTheMenuInBothStyles() throws Exception {
        WebMenu menu = load();
        MenuItem root = menu.getMenuItem();
        MenuItem home = child(root, 0), products = child(root, 1), last = child(root, root.getMenuItems().size() - 1);
        MenuItem software = child(products, 0);
        MenuIcon arrow = null;
        // arrow stays null if no loaded icon has the id name arrow.
        for (MenuIcon icon : MenuIconLoader.loadMenuIcons()) if ("arrow".equals(icon.getIdName())) arrow = icon;
        home.setMenuIcon(arrow);
        // The default icon colour is red and the rollover colour blue, so the _0 and _1 images
        // below can be told apart by their pixels.
        home.getMouseDefaultDisplayPreferences().setIconColour(Color.RED);
        home.getMouseRollOverDisplayPreferences().setIconColour(Color.BLUE);
        home.getMouseDefaultDisplayPreferences().setBackground(new Color(0, 128, 0));
        MenuDisplayPreferences prefs = menu.getMenuDisplayPreferences();
        prefs.getMainColourGradient().setColourGradientStyle(ColourGradientStyle.TOP_FADE);
        prefs.getMainBorderPreferences().setRoundedBorder(true);
        prefs.getSubBorderPreferences().setRoundedBorder(true);

        File dir = Files.createTempDirectory("export").toFile();
        // A file left in images from an earlier export must be gone after the export.
        File stale = new File(dir, "images/stale_0.gif");
        stale.getParentFile().mkdirs();
        stale.createNewFile();
        String asked = export(dir, JOptionPane.YES_OPTION);
        // The folder already holds a file when the export runs, and the test expects the
        // confirmation text from exportmenu.option.message.
        assertTrue(asked, asked.contains(ResourceBundleHolder.getBundle().getString("exportmenu.option.message")));

        assertFalse(stale.exists());
        for (String f : new String[] {"background.png", "styles/menu_ie.css", "styles/menu_ie6.css", "styles/csshover.htc"})
            assertTrue(f, new File(dir, f).isFile());
        String html = read(dir, "menu.html"), css = read(dir, "styles/menu.css");
        assertTrue(html.contains("class=\"horizontal\""));
        assertTrue(html.contains("<ul class=\"ul_" + products.getIdentifier() + "\">"));
        assertTrue(html.contains(software.getName()));
        assertTrue(html.contains("images/" + home.getIdentifier() + "_1.gif"));
        assertTrue(css.contains("float: left"));
        assertTrue(css.contains("url(../images/fade.png)"));
        assertTrue(css.contains("url(../images/" + software.getIdentifier() + "_round.png)"));
        assertTrue(read(dir, "styles/menu_ie.css").contains("opacity="));
        // The _0 image carries the default colour red. The _1 image carries blue and no red, so
        // the rollover image is drawn with its own colour.
        assertTrue(hasColour(new File(dir, "images/" + home.getIdentifier() + "_0.gif"), Color.RED));
        assertTrue(hasColour(new File(dir, "images/" + home.getIdentifier() + "_1.gif"), Color.BLUE));
        assertFalse(hasColour(new File(dir, "images/" + home.getIdentifier() + "_1.gif"), Color.RED));
        BufferedImage fade = ImageIO.read(new File(dir, "images/fade.png"));
        // The fade image is as tall as a main button, and its top row is more opaque than its
        // bottom row under TOP_FADE.
        assertEquals(home.getHeight(), fade.getHeight());
        assertTrue(fade.getRGB(0, 0) >>> 24 > fade.getRGB(0, fade.getHeight() - 1) >>> 24);
        // With rounded borders on, home's rounded image shows its green background, and the last
        // item and software also get rounded images. The second top-level item, products, must not
        // get one.
        assertTrue(hasColour(new File(dir, "images/" + home.getIdentifier() + "_round.png"), new Color(0, 128, 0)));
        assertTrue(new File(dir, "images/" + last.getIdentifier() + "_round.png").isFile());
        assertTrue(new File(dir, "images/" + software.getIdentifier() + "_round.png").isFile());
        assertFalse(new File(dir, "images/" + child(root, 1).getIdentifier() + "_round.png").isFile());

        prefs.setMenuStyle(MenuStyle.VERTICAL);
        prefs.setAutomaticWidthEnabled(true);
        // With automatic width on, a top-level width of 1 must be widened. After the export, every
        // top-level item has the width maxItemWidth returns, and the CSS has a matching li width
        // rule for each, so the export changes the model's widths.
        home.setWidth(1);
        export(dir, JOptionPane.YES_OPTION);
        html = read(dir, "menu.html");
        css = read(dir, "styles/menu.css");
        assertTrue(html.contains("class=\"vertical\""));
        assertFalse(css.contains("float: left"));
        int widest = MenuItemUtils.maxItemWidth(root);
        for (Object item : root.getMenuItems()) {
            assertEquals(widest, ((MenuItem) item).getWidth());
            assertTrue(css.contains("li.li_" + ((MenuItem) item).getIdentifier() + " { width: " + widest + "px; }"));
        }
        assertTrue(new File(dir, "images/" + home.getIdentifier() + "_0.gif").isFile());

        // A menu with no gradient set, as in a project saved without one, has no fade image
        assertTrue(css.contains("fade.png"));
        prefs.setMainColourGradient(null);
        // exportMenuTo writes straight into the folder with no chooser or confirmation dialog.
        Gui.edt(() -> MenuExporter.exportMenuTo(menu, dir, false));
        assertFalse(read(dir, "styles/menu.css").contains("fade.png"));
    }

    @Test
    public void exportNeedsAFolderAndStopsOnNo() throws Exception {
        load();
        File dir = Files.createTempDirectory("export").toFile();
        // The chooser picks a subfolder that does not exist. The warning that follows is answered
        // with OK and its text is checked against warning.export.directory.
        CompletableFuture<String> warned = Gui.answer(Gui.choose(new File(dir, "missing")))
            .thenCompose(x -> Gui.answer(Gui.option(JOptionPane.OK_OPTION)));
        try {
            Gui.edt(frame::exportMenu);
            fail();
        } catch (AllButtonsWarning expected) {
        }
        assertTrue(warned.get(20, SECONDS).contains(ResourceBundleHolder.getBundle().getString("warning.export.directory")));

        // With page.html in the folder, both No and a closed dialog must leave it as the only
        // file, so nothing is exported.
        new File(dir, "page.html").createNewFile();
        export(dir, JOptionPane.NO_OPTION);
        assertEquals(1, dir.list().length);
        export(dir, JOptionPane.CLOSED_OPTION);
        assertEquals(1, dir.list().length);
    }

    @Test
    public void previewAndLoadingExportIntoTheTempFolder() throws Exception {
        // The preview lives in temp/menu.html under the application home directory.
        File preview = new File(ResourceFiles.getAppHomeDir(), "temp/menu.html");
        JWebBrowser browser = Gui.find(Gui.find(frame, BrowserPanel.class), JWebBrowser.class);
        WebMenu menu = load();
        assertTrue(read(preview.getParentFile(), "menu.html").contains(child(menu.getMenuItem(), 0).getName()));
        assertEquals("file://" + preview.getAbsolutePath(), browser.getResourceLocation());

        child(menu.getMenuItem(), 0).setName("Renamed item");
        // The stale preview is deleted and the browser location cleared, so the checks below can
        // only pass if the preview button rewrites the file and navigates again.
        preview.delete();
        browser.navigate(null);
        List<AbstractButton> buttons = new ArrayList<>();
        collect(frame, buttons);
        AbstractButton previewButton = null;
        // The preview button is found by its text from the resource bundle among all buttons in
        // the frame. If several match, the last one wins.
        for (AbstractButton b : buttons)
            if (ResourceBundleHolder.getBundle().getString("mainframe.menu.tools.previewmenu").equals(b.getText())) previewButton = b;
        assertNotNull(previewButton);
        // doClick runs on the Swing thread and fires the button's action listeners as a real click
        // would.
        Gui.edt(previewButton::doClick);
        assertTrue(read(preview.getParentFile(), "menu.html").contains("Renamed item"));
        assertEquals("file://" + preview.getAbsolutePath(), browser.getResourceLocation());
    }

    private static void collect(Container c, List<AbstractButton> into) {
        // Walks depth first and also descends into buttons, since every AbstractButton is a
        // Container.
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) into.add((AbstractButton) child);
            if (child instanceof Container) collect((Container) child, into);
        }
    }
}
