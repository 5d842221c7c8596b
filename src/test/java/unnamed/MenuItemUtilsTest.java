/*
 * These tests exercise MenuItemUtils.buildMenu on a small menu converted to a tree node. Automatic
 * horizontal widths must give each item its own calculated width and must write the computed
 * height back into the preferences. A fixed width and height must be applied as given. Vertical
 * automatic layout must give every top item the widest width. A node added only to the tree must
 * receive the width of its new sub menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuItem;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.view.tree.DnDTreeNode;
import ab3.view.tree.DnDTreeNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MenuItemUtilsTest {

    /**
     * The root has three top items, and a sub item hangs under Home. Every item gets an empty list
     * so its children can be walked.
     */
    private static MenuItem menu() {
        MenuItem root = MenuItemUtils.createNamedButton("root");
        List items = new ArrayList();
        for (String name : new String[] {"Home", "A much longer item name", "Contact"}) {
            MenuItem item = MenuItemUtils.createNamedButton(name);
            item.setMenuItems(new ArrayList());
            items.add(item);
        }
        MenuItem sub = MenuItemUtils.createNamedButton("Sub item");
        sub.setMenuItems(new ArrayList());
        ((MenuItem) items.get(0)).getMenuItems().add(sub);
        root.setMenuItems(items);
        return root;
    }

    private static MenuItem child(MenuItem item, int i) {
        return (MenuItem) item.getMenuItems().get(i);
    }

    @Test
    public void buildMenuLaysOutHeightsAndWidthsForBothStyles() {
        MenuDisplayPreferences prefs = new MenuDisplayPreferences();
        // Automatic width with a starting height of 10 makes buildMenu compute sizes.
        prefs.setAutomaticWidthEnabled(true);
        prefs.setHeight(10);
        MenuItem built = MenuItemUtils.buildMenu(MenuItemUtils.toTreeNode(menu()), prefs);

        assertEquals(3, built.getMenuItems().size());
        MenuItem home = child(built, 0), longer = child(built, 1);
        assertEquals("Sub item", child(home, 0).getName());
        // The computed height exceeds 10 and equals the preference, so buildMenu stores the height
        // back into prefs.
        assertTrue(home.getHeight() > 10);
        assertEquals(home.getHeight(), prefs.getHeight());
        assertEquals(home.getCalculatedWidth(), home.getWidth());
        // In horizontal automatic mode widths follow names, so the longer name gives a wider item.
        assertTrue(longer.getWidth() > home.getWidth());

        prefs.setAutomaticWidthEnabled(false);
        // With automatic width off, the fixed width of 90 and height of 40 must be used as given.
        prefs.setWidth(90);
        prefs.setHeight(40);
        built = MenuItemUtils.buildMenu(MenuItemUtils.toTreeNode(menu()), prefs);
        assertEquals(90, child(built, 1).getWidth());
        assertEquals(40, child(built, 0).getHeight());

        prefs.setMenuStyle(MenuStyle.VERTICAL);
        prefs.setAutomaticWidthEnabled(true);
        built = MenuItemUtils.buildMenu(MenuItemUtils.toTreeNode(menu()), prefs);
        int widest = child(built, 1).getWidth();
        // In vertical mode every top item takes the widest width, which equals maxItemWidth of the
        // built menu.
        assertEquals(MenuItemUtils.maxItemWidth(built), widest);
        assertEquals(widest, child(built, 0).getWidth());
        assertEquals(widest, child(built, 2).getWidth());

        // A sub item placed in the tree only gets the width of its new sub menu
        DnDTreeNode root = MenuItemUtils.toTreeNode(menu());
        ((DnDTreeNode) root.getChildAt(2)).add(new DnDTreeNode(new DnDTreeNodeInfo(MenuItemUtils.createNamedButton("Moved"))));
        // "Moved" exists only as a tree node under Contact. Contact's sub menu width must exceed
        // 50, and the new child takes exactly that width.
        MenuItem contact = child(MenuItemUtils.buildMenu(root, prefs), 2);
        assertTrue(contact.getSubMenuWidth() > 50);
        assertEquals(contact.getSubMenuWidth(), child(contact, 0).getWidth());
    }
}
