/*
 * These tests start the application and check the main window's title, its menu tree and the
 * generated menu.html. The second test launches a separate JVM running this class's main method.
 * That JVM's home folder and working directory are a temporary folder whose name contains a space.
 * The child prints one summary line to out.txt, and the parent matches it: whether resources were
 * extracted, the template and icon counts, and whether the preview address resolves to a file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ab3.Gui;
import ab3.view.MainFrame;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.awt.EventQueue;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class ApplicationStarterTest {

    @Test
    public void startOpensTheMainWindowWithTheNewProjectAndItsPreview() throws Exception {
        MainFrame frame = Gui.app();
        ResourceBundle bundle = ResourceBundleHolder.getBundle();
        assertTrue(frame.isShowing());
        // The expected title is the bundle's title and version joined by a single space.
        assertEquals(bundle.getString("application.title") + " " + bundle.getString("application.version"),
                frame.getTitle());

        TreeModel tree = Gui.find(frame.getMenuItemPreferencesPanel(), JTree.class).getModel();
        Object root = tree.getRoot();
        // The menu HTML is read from temp/menu.html under the application home folder, decoded as
        // UTF-8.
        String html = FileUtils.readFileToString(new File(ResourceFiles.getAppHomeDir(), "temp/menu.html"), "UTF-8");
        assertEquals(4, tree.getChildCount(root));
        for (String name : new String[] {"Home", "Products", "About", "Contact"}) {
            // Each name must appear as element text between '>' and '<', so a name that occurs
            // only inside an attribute would not count.
            assertTrue(html.contains(">" + name + "<"));
        }
        assertEquals("Home", tree.getChild(root, 0).toString());
        // Child 1 of the root is Products, so its first sub item must be Software.
        assertEquals("Software", tree.getChild(tree.getChild(root, 1), 0).toString());
    }

    /**
     * Started from a folder without file_resources, the program extracts its packed copy and uses
     * it; the preview's address is a valid file URL though the home folder's name has a space.
     */
    @Test
    public void startOutsideTheProjectFolderUsesTheExtractedResources() throws Exception {
        // The folder is created under target with the prefix "else where". The space reaches the
        // child's user.home, so the preview URL must escape it for URI.create to accept it.
        File dir = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "else where").toFile();
        // The child runs the same java binary and class path with this class as main. Its working
        // directory is the temporary folder, so it has no file_resources beside it. The add-opens
        // flags grant reflective access to the listed packages, and stderr is merged into out.txt.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + dir, "--add-opens", "java.base/java.text=ALL-UNNAMED",
                "--add-opens", "java.desktop/java.awt.font=ALL-UNNAMED", "--add-opens", "java.desktop/javax.swing=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), getClass().getName()).directory(dir)
                .redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
        // waitFor returns false if the child is still running after 90 seconds, which fails the
        // test.
        assertTrue(p.waitFor(90, TimeUnit.SECONDS));
        String out = FileUtils.readFileToString(new File(dir, "out.txt"), "UTF-8");
        // The folder is deleted before the content check, so a failed match still removes it.
        FileUtils.deleteQuietly(dir);
        // The whole output is the failure message, so a mismatch shows what the child printed.
        assertTrue(out, out.contains("extracted true, templates 2, icons 3, preview true"));
    }

    public static void main(String[] args) throws Exception {
        try {
            // invokeAndWait blocks until ApplicationStarter has run on the event dispatch thread,
            // so the frame exists before anything is checked.
            EventQueue.invokeAndWait(new ApplicationStarter());
            // URI.create and new File(URI) throw unless the address is a well-formed absolute file
            // URI. If either throws, the summary line is never printed.
            System.out.println("extracted " + new File(ResourceFiles.getAppHomeDir(), "file_resources/web/menu/menu.html").isFile()
                    + ", templates " + TemplateLoader.loadTemplates().size() + ", icons " + MenuIconLoader.loadMenuIcons().length
                    + ", preview " + new File(URI.create(Gui.find(MainFrameHolder.getInstance().getMainFrame(), JWebBrowser.class)
                            .getResourceLocation())).isFile());
        } finally {
            // Exiting in finally ends the child even when a check throws, so the parent's waitFor
            // can return.
            System.exit(0);
        }
    }
}
