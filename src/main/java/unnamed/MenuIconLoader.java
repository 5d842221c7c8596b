/*
 * Builds the array of menu icons the program offers: a shared blank 20x20 icon named "empty" comes
 * first, then one icon for each entry of the icons folder under ResourceFiles.getResourcesDir().
 * Each entry is read as a folder of layer images; loadLayers turns its files into Layer objects,
 * and ImageUtils.composeLayers flattens them into the icon's preview. The blank image, the empty
 * icon and the folder are cached in static fields on first use, so later calls reuse them.
 */
package unnamed;

import ab3.common.Layer;
import ab3.common.MenuIcon;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public final class MenuIconLoader {
	/**
	 * Icons directory.
	 */
	private static File iconsDirectory;
	/**
	 * Default 20x20 empty image.
	 */
	private static BufferedImage defaultImage = null;
	/**
	 * Blank menu icon.
	 */
	private static MenuIcon emptyIcon = null;
	/**
	 * @return 20x20 empty image.
	 */
	public static BufferedImage getDefaultImage() {
		// Created once and then shared, so the empty icon's layer and its preview wrap the same
		// image.
		if (defaultImage != null) {
			return defaultImage;
		}
		int width = 20;
		int height = 20;
		defaultImage = ImageUtils.createBlankImage(width, height);
		return defaultImage;
	}
	/**
	 * Load menu icon files into MenuIcon objects.
	 */
	public static MenuIcon[] loadMenuIcons() {
		List<MenuIcon> icons = new ArrayList<MenuIcon>();
		// The empty icon is built only on the first call; later calls reuse that same object,
		// always at index 0.
		if (emptyIcon != null) {
			icons.add(emptyIcon);
		} else {
			emptyIcon = new MenuIcon();
			List<Layer> emptyLayers = new ArrayList<Layer>();
			Layer emptyLayer = new Layer();
			ImageIcon icon = new ImageIcon(getDefaultImage());
			emptyLayer.setImageIcon(icon);
			emptyLayers.add(emptyLayer);
			emptyIcon.setLayers(emptyLayers);
			emptyIcon.setIdName("empty");
			emptyIcon.setImageIcon(icon);
			icons.add(emptyIcon);
		}
		if (iconsDirectory == null) {
			iconsDirectory = new File(ResourceFiles.getResourcesDir(), "icons");
		}
		// The folder must exist and be readable: listFiles returns null otherwise, and reading
		// iconFiles.length then throws NullPointerException.
		File[] iconFiles = iconsDirectory.listFiles();
		for (int i = 0; i < iconFiles.length; i++) {
			File iconFile = iconFiles[i];
			MenuIcon icon = new MenuIcon();
			// The icon's id is the entry's file name.
			icon.setIdName(iconFile.getName());
			List<Layer> layers = loadLayers(iconFile);
			icon.setLayers(layers);
			BufferedImage bufferedImage = ImageUtils.composeLayers(layers, "000000");
			icon.setImageIcon(new ImageIcon(bufferedImage));
			icons.add(icon);
		}
		return icons.toArray(new MenuIcon[icons.size()]);
	}
	private static List<Layer> loadLayers(File iconDirectory) {
		List<Layer> layers = new ArrayList<Layer>();
		// A plain file rather than a folder yields an empty layer list, so its icon has no layers.
		if (!iconDirectory.isDirectory()) {
			return layers;
		}
		File[] layerFiles = iconDirectory.listFiles();
		// Layers keep listFiles order, which File does not guarantee to be sorted.
		for (int i = 0; i < layerFiles.length; i++) {
			File file = layerFiles[i];
			Layer layer = new Layer();
			Image image = Toolkit.getDefaultToolkit().createImage(file.getAbsolutePath());
			BufferedImage newLayerImage = ImageUtils.toBufferedImage(image);
			layer.setImageIcon(new ImageIcon(newLayerImage));
			// Colour editing is enabled only for names that ImageUtils.isColourEditableFileName
			// accepts.
			layer.setIsColourEditable(ImageUtils.isColourEditableFileName(file.getName()));
			layers.add(layer);
		}
		return layers;
	}
}
