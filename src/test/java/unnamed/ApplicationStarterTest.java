package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ab3.Gui;
import ab3.view.MainFrame;

import java.io.File;
import java.util.ResourceBundle;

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
        assertEquals(bundle.getString("application.title") + " " + bundle.getString("application.version"),
                frame.getTitle());

        TreeModel tree = Gui.find(frame.getMenuItemPreferencesPanel(), JTree.class).getModel();
        Object root = tree.getRoot();
        String html = FileUtils.readFileToString(new File(ResourceFiles.getAppHomeDir(), "temp/menu.html"), "UTF-8");
        assertEquals(4, tree.getChildCount(root));
        for (String name : new String[] {"Home", "Products", "About", "Contact"}) {
            assertTrue(html.contains(">" + name + "<"));
        }
        assertEquals("Home", tree.getChild(root, 0).toString());
        assertEquals("Software", tree.getChild(tree.getChild(root, 1), 0).toString());
    }
}
