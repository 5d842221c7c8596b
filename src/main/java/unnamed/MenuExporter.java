/*
 * Exports a menu model as a static web page under an output directory: an HTML file, three CSS
 * variants, icon GIFs, an optional gradient PNG and rounded-corner PNGs. exportMenuTo drives the
 * whole run: it clears old images, renders icons down the item tree, points Velocity at the
 * template folder, picks the CSS templates by menu style, writes the gradient, merges every
 * template against one shared context, writes the results, and finally produces the corner images.
 * The untinted corner base image is cached in a static field, so it is read from disk once and
 * reused by later exports.
 */
package unnamed;

import ab3.common.BorderPreferences;
import ab3.common.ColourGradient;
import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuIcon;
import ab3.common.MenuItem;
import ab3.common.MouseDisplayPreferences;
import ab3.common.WebMenu;
import ab3.constants.AllButtonsEnums;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringWriter;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class MenuExporter {

    private static Logger logger = Logger.getLogger(MenuExporter.class);
    /**
     * Base image for corner rendering, loaded lazily from menu/round.png on first use; each corner
     * is a tinted copy of it.
     */
    private static Image roundImage;


    /**
     * Preview export into the temp folder of the application home directory, with isPreviewMode
     * set so templates can render preview-only markup.
     */
    public static void exportMenu(WebMenu menu) {
        File base = ResourceFiles.getAppHomeDir();
        File previewDirectory = new File(base, "temp");
        exportMenuTo(menu, previewDirectory, true);
    }

    /**
     * Preconditions: menu and outputDir are non-null (the asserts fire only with -ea), the root
     * item has at least one child because its first child is read further down, and only
     * HORIZONTAL and VERTICAL styles load CSS templates.
     */
    public static void exportMenuTo(WebMenu menu, File outputDir, boolean isPreviewMode) {
        logger.debug("Exporting menu...");

        assert menu != null;
        assert outputDir != null;

        MenuItem menuItem = menu.getMenuItem();

        // Runs before saveIcons so image files left by an earlier export of items that no longer
        // exist do not stay beside the fresh ones.
        deleteOldImages(outputDir);

        saveIcons(menuItem, outputDir);

        File resourceFileDir = new File(ResourceFiles.getResourcesDir(), "web/menu/");

        /* we need to make it absolute, so VelocityEngine can use in when loading the template */
        String topLevelTemplateDir = resourceFileDir.getAbsolutePath() + File.separator;

        Template cssTemplate = null;
        Template ieCssTemplate = null;
        Template ie6CssTemplate = null;

        // Set before any template is fetched, so names like "menu.html" and "styles/vertical.css"
        // resolve against the absolute template directory.
        Velocity.setProperty("file.resource.loader.path", topLevelTemplateDir);
        Velocity.setProperty("velocimacro.permissions.allow.inline.to.replace.global", "true");

        Template menuHtmlTemplate = Velocity.getTemplate("menu.html");

        MenuDisplayPreferences displayPrefs = menu.getMenuDisplayPreferences();

        if (displayPrefs.getMenuStyle() == AllButtonsEnums.MenuStyle.HORIZONTAL) {
            cssTemplate = Velocity.getTemplate("styles/horizontal.css");
            ieCssTemplate = Velocity.getTemplate("styles/horizontal_ie.css");
            ie6CssTemplate = Velocity.getTemplate("styles/horizontal_ie6.css");
        } else if (displayPrefs.getMenuStyle() == AllButtonsEnums.MenuStyle.VERTICAL) {
            cssTemplate = Velocity.getTemplate("styles/vertical.css");
            ieCssTemplate = Velocity.getTemplate("styles/vertical_ie.css");
            ie6CssTemplate = Velocity.getTemplate("styles/vertical_ie6.css");


            // Only vertical menus size items automatically; the width is stored on the preferences
            // and pushed to the item tree before merging, so the templates read the computed
            // value.
            if (displayPrefs.isAutomaticWidthEnabled()) {
                /* compute and set widths so they can be used in velocity template */

                int topLevelWidth = MenuItemUtils.maxItemWidth(menuItem);
                displayPrefs.setTopLevelWidth(topLevelWidth);


                MenuItemUtils.setWidthForAll(menuItem, topLevelWidth);
            }

        } else {
            logger.error("No menu style selected");
        }
        
        assert (menuHtmlTemplate != null);

        File outputDirStyles;
        // mkdirs returns false when the folder already exists, so isDirectory is checked as well;
        // exists is true either way when the folder is there.
        boolean exists = (outputDirStyles = new File(outputDir, "styles")).mkdirs() || outputDirStyles.isDirectory();
        assert (exists);


        // Create a gradient image
        ColourGradient mainGradient = displayPrefs.getMainColourGradient();

        // The gradient image is as tall as the first top-level item; an empty root list makes
        // get(0) throw.
        MenuItem firstMenuItem = (MenuItem) menuItem.getMenuItems().get(0);

        int imgHeight = firstMenuItem.getHeight();

        //noinspection ConstantConditions
        if (mainGradient != null) {
            AllButtonsEnums.ColourGradientStyle gradientStyle = mainGradient.getColourGradientStyle();

            // A NONE style writes nothing, so images/fade.png is produced only for a real
            // gradient.
            if (gradientStyle != AllButtonsEnums.ColourGradientStyle.NONE) {
                Image img = ImageUtils.createGradientImage(imgHeight, gradientStyle);

                File outputDirImages = getImagesDirectory(outputDir);

                File outputFile = new File(outputDirImages, "fade.png"); // todo constants
                ImageUtils.writePng(outputFile, img);
            }
        }

        /* create Velocity context */
        VelocityContext ctx = new VelocityContext();

        // One context feeds all four templates, so HTML and CSS see the same values, including any
        // width set above.
        ctx.put("isPreviewMode", isPreviewMode);

        ctx.put("rootMenuItem", menuItem);
        ctx.put("menuDisplayPreferences", displayPrefs);
        // These extensions must match the files written later: icons are saved as .gif by
        // saveIconImage and corners as .png by saveRoundCornerImage.
        ctx.put("imageFileExtension", "gif");
        ctx.put("roundImageExtension", "png");

        ctx.put("mainMenuWebFont", displayPrefs.getMainMenuWebFont());
        ctx.put("subMenuWebFont", displayPrefs.getSubMenuWebFont());

        ctx.put("mainBorderPreferences", displayPrefs.getMainBorderPreferences());
        ctx.put("subBorderPreferences", displayPrefs.getSubBorderPreferences());

        ctx.put("menuStyle", displayPrefs.getMenuStyle().getStyle());

        // With no gradient the templates get an empty image name instead of null.
        ctx.put("mainColourGradient", mainGradient != null ? mainGradient.getColourGradientStyle().getImageName() : "");

        StringWriter menuHtmlStringWriter = new StringWriter();
        menuHtmlTemplate.merge(ctx, menuHtmlStringWriter);

        StringWriter cssStringWriter = new StringWriter();
        cssTemplate.merge(ctx, cssStringWriter);

        StringWriter cssIeStringWriter = new StringWriter();
        ieCssTemplate.merge(ctx, cssIeStringWriter);

        StringWriter cssIe6StringWriter = new StringWriter();
        ie6CssTemplate.merge(ctx, cssIe6StringWriter);

        ResourceFiles.writeFormattedHtml(new File(outputDir, "menu.html"), menuHtmlStringWriter.toString());

        ResourceFiles.copyFile(new File(topLevelTemplateDir, "background.png"), new File(outputDir, "background.png"));

        ResourceFiles.writeText(new File(outputDirStyles, "menu.css"), cssStringWriter.toString());
        ResourceFiles.writeText(new File(outputDirStyles, "menu_ie.css"), cssIeStringWriter.toString());
        ResourceFiles.writeText(new File(outputDirStyles, "menu_ie6.css"), cssIe6StringWriter.toString());

        ResourceFiles.copyFile(new File(resourceFileDir, "styles/csshover.htc"), new File(outputDirStyles, "csshover.htc"));

        // Corner images are written after the text output; they depend only on the menu
        // preferences, not on the merged templates.
        saveRoundedBorders(menu, outputDir);

    }

    /**
     * Rounded main borders put corners on the first and last top-level items only; sub-menu
     * corners are handled by the overload regardless of the main setting.
     */
    private static void saveRoundedBorders(WebMenu menu, File outputDir) {
        MenuItem rootMenuItem = menu.getMenuItem();

        MenuDisplayPreferences prefs = menu.getMenuDisplayPreferences();

        AllButtonsEnums.MenuStyle menuStyle = prefs.getMenuStyle();

        BorderPreferences mainBorderPrefs = prefs.getMainBorderPreferences();
        BorderPreferences subBorderPrefs = prefs.getSubBorderPreferences();


        if (mainBorderPrefs.isRoundedBorder()) {
            List<MenuItem> subMenuItems = rootMenuItem.getMenuItems();

            MenuItem firstSubMenuItem = subMenuItems.get(0);
            saveRoundedCorner(firstSubMenuItem, menuStyle, true, outputDir);


            MenuItem lastSubMenuItem = subMenuItems.get(subMenuItems.size() - 1);
            saveRoundedCorner(lastSubMenuItem, menuStyle, false, outputDir);
        }

        saveRoundedBorders(rootMenuItem, outputDir, subBorderPrefs);
    }

    /**
     * Walks each top-level item with both position flags false, so the top-level item itself is
     * skipped while its children are flagged by position; a coloured sub border replaces every
     * item's own background colour.
     */
    private static void saveRoundedBorders(MenuItem menuItem, File outputDir, BorderPreferences subBorderPrefs) {

        if (!subBorderPrefs.isRoundedBorder()) { return; }

        Color colourOverride = null;

        if (subBorderPrefs.hasColouredBorder()) {
            colourOverride = subBorderPrefs.getColour();
        }

        for (Object item : menuItem.getMenuItems()) {

            saveRoundedCorners((MenuItem) item, outputDir, false, false, colourOverride);
        }

    }

    /**
     * Horizontal menus pass true for both flags; vertical menus pass (true, false) for the first
     * item and (false, true) for the last. Every combination has one flag set, so an image is
     * always written, tinted with the item's default background.
     */
    private static void saveRoundedCorner(MenuItem menuItem, AllButtonsEnums.MenuStyle menuStyle, boolean first, File outputDir) {
        boolean handleTopCorners = true;
        boolean handleBottomCorners = true;

        if (menuStyle == AllButtonsEnums.MenuStyle.VERTICAL && first) {
            handleBottomCorners = false;
        } else if (menuStyle == AllButtonsEnums.MenuStyle.VERTICAL && !first) {
            handleTopCorners = false;
        }

        saveRoundCornerImage(menuItem, outputDir, handleTopCorners, handleBottomCorners, menuItem.getMouseDefaultDisplayPreferences().getBackground());
    }


    /**
     * Flags come from position among siblings: with three children the calls get (true,false),
     * (false,false) and (false,true), so only the middle one writes no image, yet recursion still
     * reaches its children. A single child gets both flags true.
     */
    private static void saveRoundedCorners(MenuItem menuItem, File outputDir, boolean firstMenuItem, boolean lastMenuItem, Color colourOverride) {

        saveRoundCornerImage(menuItem, outputDir, firstMenuItem, lastMenuItem, colourOverride);

        List<MenuItem> items = menuItem.getMenuItems();

        for (int i = 0; i < items.size(); i++) {
            boolean firstItem = false;

            if (i == 0) {
                firstItem = true;
            }

            boolean lastItem = false;

            if (i == items.size() -1) {
                lastItem = true;
            }

            MenuItem subItem = items.get(i);

            saveRoundedCorners(subItem, outputDir, firstItem, lastItem, colourOverride);
        }

    }

    private static void saveRoundCornerImage(MenuItem menuItem, File outputDir, boolean firstItem, boolean lastItem, Color colourOverride) {

        // The flags only decide whether an image is written; the image looks the same for a first
        // or last item.
        if (!lastItem && !firstItem) { return; } // We're not bothered about items in the middle of the group.

        String identifier = menuItem.getIdentifier();

        MouseDisplayPreferences mouseDefaultDisplayPrefs = menuItem.getMouseDefaultDisplayPreferences();

        // An override colour wins over the item's own default background.
        Color backgroundColour = colourOverride;
        if (colourOverride == null) {
            backgroundColour = mouseDefaultDisplayPrefs.getBackground();
        }

        Image roundingImageBase;

        if (roundImage != null) {
            roundingImageBase = roundImage;
        } else {
            File webDir = ResourceFiles.getWebDir();
            File roundImageFile = new File(webDir, "menu/round.png"); // TODO: Remove hard coded menu constants
            assert roundImageFile.isFile();

            roundingImageBase = roundImage = new ImageIcon(roundImageFile.getAbsolutePath()).getImage();
        }

        // This local shadows the static field, so the cached base is left holding the untinted
        // image for the next item.
        Image roundImage = ImageUtils.tintImage(roundingImageBase, backgroundColour);

        File images = getImagesDirectory(outputDir);

        //noinspection ResultOfMethodCallIgnored
        images.mkdirs();

        // One file per item, named by identifier, for example "item3_round.png"; top and bottom
        // corners share the same file.
        File outputFile = new File(images, identifier + "_round" + ".png");

        ImageUtils.writePng(outputFile, roundImage);

    }

    /**
     * Depth-first over the tree; each item with an icon gets a default and a rollover rendering,
     * and children are visited whether or not their parent has an icon.
     */
    private static void saveIcons(MenuItem menuItem, File outputDir) {

        if (menuItem.hasIcon()) {
            MenuIcon menuIcon = menuItem.getMenuIcon();

            MouseDisplayPreferences mouseDefaultDisplayPrefs = menuItem.getMouseDefaultDisplayPreferences();

            BufferedImage defaultImage = MenuItemUtils.renderIcon(mouseDefaultDisplayPrefs, menuIcon);


            saveIconImage(menuItem.getIdentifier(), defaultImage, AllButtonsEnums.MouseState.DEFAULT, outputDir);


            MouseDisplayPreferences mouseRollOverDisplayPrefs = menuItem.getMouseRollOverDisplayPreferences();

            BufferedImage rollOverImage = MenuItemUtils.renderIcon(mouseRollOverDisplayPrefs, menuIcon);

            saveIconImage(menuItem.getIdentifier(), rollOverImage, AllButtonsEnums.MouseState.ROLLOVER, outputDir);

        }

        List<MenuItem> childrenMenuItems = menuItem.getMenuItems();

        for (MenuItem childItem : childrenMenuItems) {
            saveIcons(childItem, outputDir);
        }


    }

    private static void saveIconImage(String identifier, Image image, AllButtonsEnums.MouseState state, File outputDirectory) {
        // A null rendering is logged and skipped, so that mouse state gets no file.
        if (image == null) {
            logger.debug("Cannot save image. Image is null");
            return;
        }

        File outputDirImages = getImagesDirectory(outputDirectory);

        //noinspection ResultOfMethodCallIgnored
        outputDirImages.mkdirs();

        // Default state maps to suffix 0 and rollover to 1, giving names like "item3_0.gif" and
        // "item3_1.gif"; any other state also gets 0.
        int i = 0;

        if (state == AllButtonsEnums.MouseState.ROLLOVER) {
            i = 1;
        }

        String fileName = identifier + "_" + i + ".gif";

        File outputFile = new File(outputDirImages, fileName);

        ImageUtils.writeGif(outputFile, image);

    }

    private static void deleteOldImages(File outputDirectory) {

        File directory = getImagesDirectory(outputDirectory);

        // listFiles returns null when the path is not a readable directory, which ends the method
        // early; delete results are ignored.
        File[] directoryContents = directory.listFiles(new IconGifFilter());

        if (directoryContents == null) {
            logger.debug("No images to delete");
            return;
        }

        for (File file : directoryContents) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

    }

    /**
     * Creates the images folder as a side effect, so callers can write into the returned directory
     * without checking for it.
     */
    private static File getImagesDirectory(File baseDirectory) {
        File imagesDirectory = new File(baseDirectory, "images");

        //noinspection ResultOfMethodCallIgnored
        imagesDirectory.mkdirs();

        return imagesDirectory;
    }

}
