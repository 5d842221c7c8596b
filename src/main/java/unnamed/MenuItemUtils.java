package unnamed;

import ab3.common.Layer;
import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuIcon;
import ab3.common.MenuItem;
import ab3.common.MouseDisplayPreferences;
import ab3.common.WebFont;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.constants.AllButtonsEnums.MouseState;
import ab3.view.tree.DnDJTree;
import ab3.view.tree.DnDTreeNode;
import ab3.view.tree.DnDTreeNodeInfo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.swing.ImageIcon;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers that build, measure, style and copy MenuItem trees. searchNode passes its result
 * through the static foundNode field, so node searches must not run at the same time.
 */
public class MenuItemUtils {

	private static Logger logger;
	private static DnDTreeNode foundNode;

	static {
		logger = Logger.getLogger(MenuItemUtils.class.getName());
		foundNode = null;
	}

	/**
	 * set the default and roll over colour properties on the child menu items based on the toolbar preferences.
	 * 
	 * @param item
	 * @param defaultStyle
	 * @param rollOverStyle
	 */
	public static void applyMousePreferences(MenuItem item, MouseDisplayPreferences defaultStyle, MouseDisplayPreferences rollOverStyle) {
		// Only the direct children are styled. Their own sub menu items are left unchanged.
		List items = item.getMenuItems();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			MenuItem child = (MenuItem) iterator.next();
			// Each child needs both its default and roll-over preference objects to be non-null,
			// because applyMouseState writes into them.
			MouseState state = MouseState.DEFAULT;
			MenuItemUtils.applyMouseState(child, state, defaultStyle);
			state = MouseState.ROLLOVER;
			MenuItemUtils.applyMouseState(child, state, rollOverStyle);
		}
	}

	/**
	 * set the default and roll over colour properties based on the toolbar preferences on the sub menu items of each child of the item, recursively. The item and its direct children are left unchanged.
	 * 
	 * @param item
	 * @param defaultStyle
	 * @param rollOverStyle
	 */
	public static void applyMousePreferencesToChildren(MenuItem item, MouseDisplayPreferences defaultStyle, MouseDisplayPreferences rollOverStyle) {
		// The item and its direct children are skipped. Styling starts one level down.
		List items = item.getMenuItems();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			MenuItem child = (MenuItem) iterator.next();
			MenuItemUtils.applyMousePreferencesRecursively(child.getMenuItems(), defaultStyle, rollOverStyle);
		}
	}

	/**
	 * Copies the height, id name, image and layers, and the images are duplicated through
	 * copyImage. The width is not copied here.
	 */
	public static MenuIcon copyMenuIcon(MenuIcon icon) {
		MenuIcon copy = new MenuIcon();
		copy.setHeight(icon.getHeight());
		copy.setIdName(icon.getIdName());

		// copy the image
		ImageIcon imageIcon = icon.getImageIcon();
		BufferedImage newImage = ImageUtils.copyImage(imageIcon.getImage());
		copy.setImageIcon(new ImageIcon(newImage));

		copy.setLayers(MenuItemUtils.copyLayers(icon.getLayers()));

		return copy;
	}

	/**
	 * Only the colour-editable flag and a duplicate of each layer image are carried over. An empty
	 * list gives an empty list.
	 */
	private static List copyLayers(List srcLayers) {
		List tgtLayers = new ArrayList();
		assert (srcLayers != null);
		for (Iterator it = srcLayers.iterator(); it.hasNext();) {
			Layer srcLayer = (Layer) it.next();
			Layer tgtLayer = new Layer();
			tgtLayer.setIsColourEditable(srcLayer.isIsColourEditable());

			// copy the image
			BufferedImage newImage = ImageUtils.copyImage(srcLayer.getImageIcon().getImage());
			tgtLayer.setImageIcon(new ImageIcon(newImage));

			tgtLayers.add(tgtLayer);
		}
		return tgtLayers;
	}

	/**
	 * The mouse preferences go into new objects, so later edits to dst do not reach src. The font
	 * and icon fields are passed across as the same objects.
	 */
	public static void copyItemStyle(MenuItem src, MenuItem dst) {
		{
			WebFont srcFont = src.getWebFont();
			WebFont dstFont = new WebFont();
			dstFont.setFamilyNames(srcFont.getFamilyNames());
			dstFont.setFont(srcFont.getFont());
			dst.setWebFont(dstFont);
		}

		{
			MouseDisplayPreferences srcPreferences = src.getMouseDefaultDisplayPreferences();
			MouseDisplayPreferences dstPreferences = copyMousePreferences(srcPreferences);

			dst.setMouseDefaultDisplayPreferences(dstPreferences);
		}

		{
			MouseDisplayPreferences srcPreferences = src.getMouseRollOverDisplayPreferences();
			MouseDisplayPreferences dstPreferences = copyMousePreferences(srcPreferences);

			dst.setMouseRollOverDisplayPreferences(dstPreferences);
		}

		{
			// If src has no icon, dst's icon is set to null, which clears any icon it had.
			MenuIcon dstIcon = null;
			if (src.hasIcon()) {
				dstIcon = new MenuIcon();
				MenuIcon srcIcon = src.getMenuIcon();
				dstIcon.setHeight(srcIcon.getHeight());
				dstIcon.setIdName(srcIcon.getIdName());
				// Unlike copyMenuIcon, the image and layer objects are passed across as they are,
				// without copyImage.
				dstIcon.setImageIcon(srcIcon.getImageIcon());
				dstIcon.setLayers(srcIcon.getLayers());
				dstIcon.setWidth(srcIcon.getWidth());
			}
			dst.setMenuIcon(dstIcon);
		}
	}

	public static MenuItem createNewButton() {
		MenuItem button = new MenuItem();
		button.setName("New Button");
		MenuItemUtils.initDefaultStyle(button);
		return button;
	}

	/**
	 * Lays out the whole tree and then sizes only the top-level items according to the menu style.
	 * Styles other than HORIZONTAL and VERTICAL leave top-level widths as layoutChildren set them.
	 */
	public static MenuItem buildMenu(DnDTreeNode rootNode, MenuDisplayPreferences pref) {

		MenuItem result = new MenuItem();
		result.setName("root");
		MenuItemUtils.layoutChildren(rootNode, result, pref);
		MenuStyle style = pref.getMenuStyle();
		if (style == MenuStyle.HORIZONTAL) {
			List items = result.getMenuItems();
			Dimension dim = null;
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				MenuItem child = (MenuItem) iterator.next();
				dim = MenuItemUtils.measureItem(child);
				// Example: a measured text width of 80 becomes 130 after the 50 px roll-over
				// padding.
				Integer itemWidth = Double.valueOf(dim.getWidth()).intValue();
				itemWidth += 50; // add padding for the roll-over
				boolean useAutomaticWidth = pref.isAutomaticWidthEnabled();
				// The calculated width is always recorded, even when a custom width keeps the
				// item's own width.
				child.setCalculatedWidth(itemWidth.intValue());
				if (!child.isCustomWidth() && useAutomaticWidth) {
					child.setWidth(itemWidth.intValue());
				} else if (!child.isCustomWidth() && !useAutomaticWidth) {
					child.setWidth(pref.getWidth());
				}
			}
		} else {
			if (style == MenuStyle.VERTICAL) {
				int itemWidth = pref.getWidth();
				if (pref.isAutomaticWidthEnabled()) {
					// In vertical menus every top-level item gets the same width, and the
					// custom-width flag is not consulted.
					itemWidth = MenuItemUtils.maxItemWidth(result);
				}
				List items = result.getMenuItems();
				for (Iterator iterator = items.iterator(); iterator.hasNext();) {
					MenuItem child = (MenuItem) iterator.next();
					child.setWidth(itemWidth);
				}
			}
		}
		return result;
	}

	/**
	 * search the source tree for the node with the specified identifer in the node user object with the field "identifer". A reference to the node, if found is stored in the static field "foundNode". If not found, the reference remains null.
	 * 
	 * @param sourceTree
	 * @param identifier
	 */
	public static DnDTreeNode findNodeByIdentifier(DnDTreeNode sourceTree, String identifier) {
		assert (sourceTree != null);

		// The field is reset first so that a result from an earlier call cannot leak through.
		MenuItemUtils.foundNode = null;
		MenuItemUtils.searchNode(sourceTree, identifier);
		return MenuItemUtils.foundNode;
	}

	/**
	 * Depth-first pre-order search, so the first match in tree order wins and later matches are
	 * never visited.
	 */
	private static void searchNode(DnDTreeNode node, String identifier) {
		if (MenuItemUtils.foundNode != null) {
			return;
		}

		MenuItem srcItem = MenuItemUtils.getMenuItem(node);
		MenuItemUtils.logger.debug("Looking at menu item, name = " + srcItem.getName());
		// Only the item's identifier is trimmed, and a null item identifier compares as "". A null
		// identifier argument never matches.
		boolean found = StringUtils.trimToEmpty(srcItem.getIdentifier()).equals(identifier);

		if (found) {
			MenuItemUtils.logger.debug("Found menu item, name = " + srcItem.getName());
		} else {
			MenuItemUtils.logger.debug("Cannot match menu item, name = " + srcItem.getName());
		}

		if (found) {
			MenuItemUtils.foundNode = node;
			return;
		}

		// visit the children
		for (Enumeration e = node.children(); e.hasMoreElements();) {
			DnDTreeNode child = (DnDTreeNode) e.nextElement();
			MenuItemUtils.searchNode(child, identifier);
		}
	}

	/**
	 * Returns the wider of the default and roll-over measurements, so the box fits either state.
	 * For example, a bold roll-over can be wider than the default. When they are equal, the
	 * default size is returned.
	 */
	private static Dimension measureItem(MenuItem item) {
		String name = item.getName();
		Font font = item.getWebFont().getFont();

		MouseDisplayPreferences props = item.getMouseDefaultDisplayPreferences();
		Dimension defaultSize = MenuItemUtils.measureText(name, font, props);

		props = item.getMouseRollOverDisplayPreferences();
		Dimension rollOverSize = MenuItemUtils.measureText(name, font, props);

		if (rollOverSize.getWidth() > defaultSize.getWidth()) {
			return rollOverSize;
		}

		return defaultSize;
	}

	/**
	 * return a DnDTree from the specified MenuItem (which would normally be the root node)
	 * 
	 * @param rootItem
	 * @return
	 */
	public static DnDTreeNode toTreeNode(MenuItem rootItem) {
		// The root's name is overwritten with "" on the item passed in.
		rootItem.setName("");
		DnDTreeNodeInfo userObject = new DnDTreeNodeInfo(rootItem);
		DnDTreeNode rootNode = new DnDTreeNode(userObject);

		List list = rootItem.getMenuItems();
		MenuItem child;
		for (Iterator i = list.iterator(); i.hasNext();) {
			child = (MenuItem) i.next();
			MenuItemUtils.addTreeNodes(rootNode, child);
		}
		return rootNode;
	}

	/**
	 * return the first sub menu item's node: the first node found by DnDTreeNodeBuilder.firstChild among the children of the tree root, or null if there is none.
	 * 
	 * @param sourceTree
	 * @return
	 */
	public static DnDTreeNode findFirstSubMenuNode(DnDJTree sourceTree) {
		// The root itself is never returned. Only its top-level children are passed to firstChild,
		// in order.
		DnDTreeNode root = (DnDTreeNode) sourceTree.getModel().getRoot();
		Enumeration children = root.children();
		while (children.hasMoreElements()) {
			DnDTreeNode child = (DnDTreeNode) children.nextElement();
			DnDTreeNode firstChild = (DnDTreeNode) DnDTreeNodeBuilder.firstChild(child);
			if (firstChild != null) {
				return firstChild;
			}
		}

		return null;
	}

	/**
	 * return the menu item from the tree node
	 * 
	 * @param node
	 * @return
	 */
	public static MenuItem getMenuItem(DnDTreeNode node) {
		// Expects every node's user object to be a DnDTreeNodeInfo wrapping a MenuItem. Anything
		// else throws ClassCastException.
		DnDTreeNodeInfo info = (DnDTreeNodeInfo) node.getUserObject();
		MenuItem item = (MenuItem) info.getUserObject();
		return item;
	}

	/**
	 * apply the default and roll over mouse preferences to the items and, recursively, to their sub menu items.
	 * 
	 * @param items
	 * @param defaultStyle
	 * @param rollOverStyle
	 */
	private static void applyMousePreferencesRecursively(List items, MouseDisplayPreferences defaultStyle, MouseDisplayPreferences rollOverStyle) {
		// A null or empty list ends this branch of the recursion.
		if (items == null) {
			MenuItemUtils.logger.debug("No sub menu items to apply mouse settings");
			return;
		}
		if (items.isEmpty()) {
			MenuItemUtils.logger.debug("No sub menu items to apply mouse settings");
			return;
		}

		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			MenuItem item = (MenuItem) iterator.next();
			MouseState state = MouseState.DEFAULT;
			MenuItemUtils.applyMouseState(item, state, defaultStyle);
			state = MouseState.ROLLOVER;
			MenuItemUtils.applyMouseState(item, state, rollOverStyle);
			MenuItemUtils.applyMousePreferencesRecursively(item.getMenuItems(), defaultStyle, rollOverStyle);
		}
	}

	/**
	 * Builds a new object, so the result never shares state with the preferences passed in. Colours
	 * are normalized on the way.
	 */
	private static MouseDisplayPreferences copyMousePreferences(MouseDisplayPreferences preferences) {
		MouseDisplayPreferences copy = new MouseDisplayPreferences();
		copy.setBackground(ColourUtils.normalizeColour(preferences.getBackground()));
		copy.setBold(preferences.isBold());
		copy.setIconColour(ColourUtils.normalizeColour(preferences.getIconColour()));
		copy.setItalic(preferences.isItalic());
		copy.setTextColour(ColourUtils.normalizeColour(preferences.getTextColour()));
		return copy;
	}

	private static void applyMouseState(MenuItem item, MouseState state, MouseDisplayPreferences stylePreferences) {
		MouseDisplayPreferences itemPreferences = MenuItemUtils.getMouseDisplayPreferences(item, state);
		itemPreferences.setBackground(ColourUtils.normalizeColour(stylePreferences.getBackground()));
		itemPreferences.setBold(stylePreferences.isBold());
		itemPreferences.setIconColour(ColourUtils.normalizeColour(stylePreferences.getIconColour()));
		itemPreferences.setItalic(stylePreferences.isItalic());
		itemPreferences.setTextColour(ColourUtils.normalizeColour(stylePreferences.getTextColour()));
	}

	private static void addTreeNodes(DnDTreeNode parent, MenuItem item) {
		DnDTreeNodeInfo userObject = new DnDTreeNodeInfo(item);
		DnDTreeNode newNode = new DnDTreeNode(userObject);
		parent.add(newNode);

		List list = item.getMenuItems();
		MenuItem child = null;
		for (Iterator i = list.iterator(); i.hasNext();) {
			child = (MenuItem) i.next();
			MenuItemUtils.addTreeNodes(newNode, child);
		}
	}

	/**
	 * Gives every sub item the same width: the widest measured text, plus 50 px padding, plus the
	 * border, rounded. Example: 120 + 50 + 2 = 172. A null or empty list returns 0 and sets no
	 * widths.
	 */
	private static int computeSubMenuWidth(List items, double borderWidth) {
		if (items == null) {
			return 0;
		}
		if (items.isEmpty()) {
			return 0;
		}
		Double maxTextWidth = new Double(0);
		MenuItem child;
		for (Iterator i = items.iterator(); i.hasNext();) {
			child = (MenuItem) i.next();
			Dimension d = MenuItemUtils.measureItem(child);

			if (maxTextWidth < d.getWidth()) {
				maxTextWidth = d.getWidth();
			}
		}

		Double textWindowWidth = new Double(50); // padding for the roll-over
		Double subMenuWidth = textWindowWidth + maxTextWidth;
		subMenuWidth += borderWidth;

		int imageWidth = (int) Math.round(subMenuWidth);

		for (Iterator i = items.iterator(); i.hasNext();) {
			child = (MenuItem) i.next();

			child.setWidth(imageWidth);
		}
		return imageWidth;
	}

	private static Dimension measureText(String text, Font font, MouseDisplayPreferences stylePreferences) {
		Graphics2D g2df = SwingUtils.createScratchGraphics();

		boolean isBold = stylePreferences.isBold();
		boolean isItalic = stylePreferences.isItalic();

		// measure line width
		String measuredText = "+ " + text;

		// The bold and italic flags change the glyph widths, which is why each mouse state is
		// measured separately.
		FontMetrics fm = g2df.getFontMetrics(WebFonts.deriveStyledFont(isBold, isItalic, font));

		Rectangle2D bounds = fm.getStringBounds(measuredText, g2df);
		Double width = bounds.getWidth();
		return new Dimension(width.intValue(), fm.getHeight());
	}

	/**
	 * 
	 * @param parent
	 *            the tree parent over which string lengths are analysed
	 * @param parentMenuItem
	 *            the menu item that receives the laid out child menu items
	 * @param pref
	 *            the page properties defining the spacing requirements
	 */
	private static void layoutChildren(DnDTreeNode parent, MenuItem parentMenuItem, MenuDisplayPreferences pref) {
		// The children are collected in tree order and replace the parent's previous menu item
		// list.
		List newMenuItems = new ArrayList();

		// set the height and widths for each item
		for (Enumeration e = parent.children(); e.hasMoreElements();) {
			DnDTreeNode child = (DnDTreeNode) e.nextElement();
			DnDTreeNodeInfo info = (DnDTreeNodeInfo) child.getUserObject();
			MenuItem item = (MenuItem) info.getUserObject();

			// A null target or url becomes "".
			item.setTarget(StringUtils.trimToEmpty(item.getTarget()));
			item.setUrl(StringUtils.trimToEmpty(item.getUrl()));

			// measure line width
			Dimension d = MenuItemUtils.measureItem(item);
			// Example: a text height of 16 gives a best height of 21.
			int bestHeight = (int) (Math.round(d.getHeight()) + 5); // padding

			// pref is shared by every item at every level, so its height is written back here.
			// With automatic height, pref ends with the last measured item's height. Otherwise
			// pref's height only ever rises, and an item never gets less than its measured height.
			if (pref.isAutomaticHeightEnabled()) {
				pref.setHeight(bestHeight);
			} else {
				int height = pref.getHeight();
				if (height > bestHeight) {
					bestHeight = height;
				} else {
					pref.setHeight(bestHeight);
				}
			}

			// The recursive call replaces the item's menu items with the tree node's children, so
			// the sub menu width is computed from those.
			MenuItemUtils.layoutChildren(child, item, pref);
			List subMenuItems = item.getMenuItems();
			double borderWidth = pref.getSubBorderPreferences().getWidth();
			int subMenuWidth = MenuItemUtils.computeSubMenuWidth(subMenuItems, borderWidth);
			item.setHeight(bestHeight);
			item.setSubMenuWidth(subMenuWidth);
			item.setCalculatedWidth(Double.valueOf(d.getWidth()).intValue() + 50);
			newMenuItems.add(item);
		}

		// update the parent menu item with the laid out children
		parentMenuItem.setMenuItems(newMenuItems);
	}

	/**
	 * return the width that the top level of the menu would use for the specified item, i.e. the maximum of the text inside the box + padding
	 * 
	 * @param item
	 * @return
	 */
	public static int maxItemWidth(MenuItem item) {
		Double maxWidth = new Double(0);
		List items = item.getMenuItems();
		for (Iterator it = items.iterator(); it.hasNext();) {
			MenuItem current = (MenuItem) it.next();
			Dimension d = MenuItemUtils.measureItem(current);

			double width = d.getWidth();
			if (width > maxWidth) {
				maxWidth = width;
			}
		}

		// add the padding
		return maxWidth.intValue() + 50;
	}

	public static MenuItem createNamedButton(String name) {
		MenuItem button = new MenuItem();
		button.setName(name);
		MenuItemUtils.initDefaultStyle(button);
		return button;
	}

	/**
	 * The roll-over style differs from the default only in being bold, which is why it usually
	 * measures wider.
	 */
	private static void initDefaultStyle(MenuItem button) {
		WebFont webFont = WebFonts.getDefaultFont();

		assert (webFont != null);

		button.setWebFont(webFont);

		// set the default display property
		button.setTarget("_self");

		// initialize the default mouse state
		MouseDisplayPreferences style = new MouseDisplayPreferences();
		style.setTextColour(ColourConstants.WHITE);
		style.setIconColour(ColourConstants.WHITE);
		style.setBackground(ColourConstants.BLACK);
		button.setMouseDefaultDisplayPreferences(style);

		// initialize default mouse roll-over state
		MouseDisplayPreferences rollOver = new MouseDisplayPreferences();
		rollOver.setTextColour(ColourConstants.WHITE);
		rollOver.setIconColour(ColourConstants.WHITE);
		rollOver.setBackground(ColourConstants.BLACK);
		rollOver.setBold(true);
		button.setMouseRollOverDisplayPreferences(rollOver);

		// assign the identifier: the prefix followed by a random UUID without dashes
		String idPrefix = "a";
		// The result is 33 characters long and always starts with a letter, because the "a" prefix
		// comes before the hex digits.
		String uuidShort = (idPrefix + UUID.randomUUID().toString()).replaceAll("-", "");
		button.setIdentifier(uuidShort);
	}

	public static MouseDisplayPreferences getMouseDisplayPreferences(MenuItem item, MouseState state) {
		// With assertions disabled, a null item returns null.
		if (item == null) {
			assert (false);
			return null;
		}

		switch (state) {
			case DEFAULT:
				return item.getMouseDefaultDisplayPreferences();
			case ROLLOVER:
				return item.getMouseRollOverDisplayPreferences();
			// An unrecognised state falls back to the default preferences.
			default:
				assert (false);
				MenuItemUtils.logger.error("Cannot find the mouse state");
				return item.getMouseDefaultDisplayPreferences();
		}
	}

	/**
	 * Returns the same item so calls can be chained. An unrecognised state leaves the item
	 * unchanged.
	 */
	public static MenuItem setMouseDisplayPreferences(MenuItem item, MouseDisplayPreferences style, MouseState state) {
		if (item == null) {
			assert (false);
			return null;
		}

		switch (state) {
			case DEFAULT:
				item.setMouseDefaultDisplayPreferences(style);
				break;
			case ROLLOVER:
				item.setMouseRollOverDisplayPreferences(style);
				break;
			default:
				assert (false);
				MenuItemUtils.logger.error("Cannot find the mouse state");
				break;
		}
		return item;
	}

	/**
	 * The root and its top-level items get the main menu font. Every deeper level gets the
	 * sub-menu font.
	 */
	public static void applyMenuFont(MenuItem item, MenuDisplayPreferences displayPreferences) {
		assert (displayPreferences != null);
		assert (item != null);
		WebFont pageFont = displayPreferences.getMainMenuWebFont();
		// apply the page style to the root menu
		item.setWebFont(pageFont);
		// apply to the children
		List items = item.getMenuItems();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			MenuItem child = (MenuItem) iterator.next();
			child.setWebFont(pageFont);
			MenuItemUtils.applySubMenuFont(child, displayPreferences);
		}
	}

	private static void applySubMenuFont(MenuItem item, MenuDisplayPreferences displayPreferences) {
		assert (displayPreferences != null);
		assert (item != null);
		WebFont subMenuFont = displayPreferences.getSubMenuWebFont();
		List items = item.getMenuItems();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			MenuItem child = (MenuItem) iterator.next();
			child.setWebFont(subMenuFont);
			MenuItemUtils.applySubMenuFont(child, displayPreferences);
		}
	}

	public static BufferedImage renderIcon(MouseDisplayPreferences defaultStyle, MenuIcon menuIcon) {
		// The layers are tinted with the default state's icon colour, never the roll-over one.
		String tint = ColourUtils.toHex(defaultStyle.getIconColour());
		return ImageUtils.composeLayers(menuIcon.getLayers(), tint);
	}

	/**
	 * Only the direct children change width.
	 */
	public static void setWidthForAll(MenuItem menuItem, int width) {
		List items = menuItem.getMenuItems();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			MenuItem child = (MenuItem) iterator.next();
			child.setWidth(width);
		}
	}

}
