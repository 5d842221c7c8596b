package unnamed;

import ab3.common.Layer;
import ab3.constants.AllButtonsEnums;
import ab3.exception.AllButtonsException;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers for converting, writing, tinting and layering images. Methods returning a
 * BufferedImage may return the argument itself.
 */
public class ImageUtils {

    private static Logger logger =
        Logger.getLogger(ImageUtils.class.getName());

    /**
     * Encodes the image into the file with the GIF encoder.
     *
     * @param file
     *            The file to write to
     * @param image
     *            The image to be encoded
     */
    public static void writeGif(File file, final Image image) {
        // Any failure, checked or not, propagates unchanged through sneakyThrow, so there is no
        // throws clause.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // create an object
            LzwGifEncoder gifEncoder = new LzwGifEncoder(image, outputStream);
            // encode and save the image to the output stream
            gifEncoder.produce();
            // flush the outputStream
            outputStream.flush();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike writePng and writeGif, this declares IOException instead of rethrowing it undeclared. JPEG holds
     * no alpha, so the image is drawn over white first.
     */
    public static void writeJpg(File file, final Image image) throws IOException {
        BufferedImage source = toBufferedImage(image);
        BufferedImage opaque = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        opaque.createGraphics().drawImage(source, 0, 0, Color.WHITE, null);
        ImageIO.write(opaque, "jpg", file);
    }

    public static void writePng(File file, final Image image) {
        try {
            ImageIO.write(toBufferedImage(image), "png", file);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Tells from a layer file's name whether the layer is tinted with the icon colour. Splits the
     * name without its extension on underscores and parses the third part. A name with fewer than
     * two underscores throws. For example "btn_a_12" gives 12 and true, while "btn_a_x" or
     * "btn_a_0" give 0 and false.
     */
    public static boolean isColourEditableFileName(String filename) {
        // strip off the extension
        String strippedFilename = ResourceFiles.stripExtension(filename);
        String[] imagePropertyArray = strippedFilename.split("_");
        // Fails on a name that has no third part
        if (imagePropertyArray.length < 3) {
            throw new AllButtonsException("Illegal file name:" + filename);
        }
        // A third part that is not a number counts as 0
        int tintFlag = NumberUtils.toInt(imagePropertyArray[2]);
        if (tintFlag == 0) return false;
        return true;
    }

    /*
     * Wrap image in buffered image
     *  - Synchronous
     */
    public static BufferedImage toBufferedImage(final Image image) {
        // An existing BufferedImage is returned itself, not copied, so drawing into the result
        // changes the input.
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }

        // Use ImageIcon to ensure that the image is loaded before continuing
        final Image loadedImage = new ImageIcon(image).getImage();
        final boolean hasAlpha = hasAlpha(loadedImage);

        BufferedImage bimage = null;
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

        // Without a screen, getDefaultScreenDevice throws HeadlessException, which is logged
        // before the fallback below is used. Alpha images get BITMASK here but full ARGB in the
        // fallback.
        try {
            // Create an image compatible with the default screen
            bimage = ge
                .getDefaultScreenDevice()
                .getDefaultConfiguration()
                .createCompatibleImage(
                    loadedImage.getWidth(null),
                    loadedImage.getHeight(null),
                    hasAlpha ? Transparency.BITMASK : Transparency.OPAQUE);
        } catch (HeadlessException e) {
            logger.error("The system does not have a screen", e);
        }

        // If it wasn't created yet, create with a default non-accelerated image
        if (bimage == null) {
            bimage = new BufferedImage(loadedImage.getWidth(null), loadedImage.getHeight(null),
                                       hasAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        }

        // Create a graphics context
        Graphics2D coreContext = bimage.createGraphics();
        // Set the hints
        applyRenderingHints(coreContext);
        // Draw the image into the buffered image
        coreContext.drawImage(loadedImage, 0, 0, null);
        coreContext.dispose();
        // Return the buffered image
        return bimage;
    }


    /*
     * Tint the image according to the colour selected
     */
    public static Image tintImage(Image image, Color tint) {

        // Create the image filter
        ColourMaskFilter maskFilter = new ColourMaskFilter(tint);

        // Create the filtered image producer
        FilteredImageSource fis = new FilteredImageSource(image.getSource(), maskFilter);
        // Create an image for this image producer
        Image fill = Toolkit.getDefaultToolkit().createImage(fis);

        // The toolkit produces pixels lazily, so load the image, for example via toBufferedImage,
        // before reading them.
        return fill;
    }



    /**
     * Every pixel of the new ARGB image starts fully transparent.
     */
    public static BufferedImage createBlankImage(int width,
                                                 int height) {
        // Create a buffered image with an alpha channel
        BufferedImage bufferedImage =
            new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        return bufferedImage;
    }

    /*
     * Waits until the image is fully loaded
     */
    public static void waitForImage(Image image) {
        // MediaTracker only needs some component, so a throwaway Container serves.
        MediaTracker tracker = new MediaTracker(new Container());
        tracker.addImage(image, 1);
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
            // On interruption the method returns, and the image may still be incomplete.
            logger.error("Error media tracking image: " + e.getMessage());
        }
    }

    /*
     *
     * Constructs the image of the layered colour command button
     * It is a composition of layered colour images and outputs it into
     * a resulting image at the commit process
     *
     */
    public static BufferedImage composeLayers(List layers, String colourLayer) {
        // Bail if the colour layer is not set for any reason
        if (StringUtils.isBlank(colourLayer)) {
            logger.info("Image colour is blank");
            return null;
        }

        // The colour used to tint the layers that are configured to be tinted
        Color tint = ColourUtils.fromHex(colourLayer);

        // An absent or empty layer list also yields null, so callers must handle null in both
        // cases.
        if ((layers == null) || (layers.isEmpty())) {
            return null;
        }

        BufferedImage commitBufferedImage = null;
        Graphics2D coreContext = null;

        // Go through the layers
        for (Iterator iterator = layers.iterator(); iterator.hasNext();) {
            Layer entry;
            entry = (Layer) iterator.next();

            Image image = entry.getImageIcon().getImage();

            waitForImage(image);

            // The first layer fixes the output size. Larger later layers are clipped, and smaller
            // ones sit at the top-left.
            if (commitBufferedImage == null) {
                // The first layer gives the size of the resulting image
                commitBufferedImage = toBufferedImage(image);
                // Only the first layer's dimensions are kept; a blank transparent image replaces
                // the converted copy.
                commitBufferedImage = createBlankImage(commitBufferedImage.getWidth(),
                                                       commitBufferedImage.getHeight());
                // This surface for drawing into image
                coreContext = commitBufferedImage.createGraphics();
                // Set the hints
                applyRenderingHints(coreContext);
                // With DST_OVER the first list entry ends up topmost and the last one at the back.
                coreContext.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_OVER, 1.0f));
            }

            // Tint the image if it is to be tinted
            if (entry.isIsColourEditable()) {
                // Editable layers fall back to white when no tint colour is available.
                Image tintedImage = tintImage(image, (tint != null) ? tint : ColourConstants.WHITE);
                image = toBufferedImage(tintedImage);
            }

            // Each layer is drawn behind the ones already drawn
            coreContext.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_OVER,
                                                                1.0f));
            // Merge the image into the commited image surface
            coreContext.drawImage(image, 0, 0, null);

            image.flush();
        }

        return commitBufferedImage;
    }


    // Function to test if image has alpha
    private static boolean hasAlpha(Image image) {
        if (image instanceof BufferedImage) {
            return ((BufferedImage) image).getColorModel().hasAlpha();
        }
        // Grab the first pixel from the image to get at its colour model
        PixelGrabber pixelGrab = new PixelGrabber(image, 0, 0, 1, 1, false);

        try {
            // Grabbing one pixel with forceRGB false exposes the source's own colour model.
            pixelGrab.grabPixels();
        } catch (InterruptedException e) {
        }

        boolean retval = (pixelGrab.getColorModel().hasAlpha());

        return retval;
    }

    /**
     * Starts from the context's current hints and merges the additions back, so unrelated hints
     * already set are kept.
     */
    private static void applyRenderingHints(Graphics2D graphics) {
        RenderingHints rh = graphics.getRenderingHints();

        // Set antialiasing (i.e. smoothing) to "on"
        rh.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Set the method to be used for text antialiasing
        rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // Set the level of control over rendering "quality"
        rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
               RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

        rh.put(RenderingHints.KEY_STROKE_CONTROL,
               RenderingHints.VALUE_STROKE_PURE);

        rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
               RenderingHints.VALUE_FRACTIONALMETRICS_ON);

        graphics.addRenderingHints(rh);
    }

    /*
     * Creates a one pixel wide white gradient fading to transparent,
     * flipped vertically for a bottom fade
     */
    public static Image createGradientImage(int height, AllButtonsEnums.ColourGradientStyle style) {
        // A 1 by height ARGB image. The gradient runs from white at the origin to transparent at
        // (1, height).
        BufferedImage gradientImage = createBlankImage(1, height);
        int width = gradientImage.getWidth();
        Color transparent = new Color(0, 0, 0, 0);
        Graphics2D graphics = gradientImage.createGraphics();
        graphics.setBackground(transparent);
        graphics.setPaint(new GradientPaint(0.0f, 0.0f, Color.white, width, height, transparent));
        // At 0.3 alpha the white reaches at most about 76 of 255 opacity on the blank image.
        graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        if (style == AllButtonsEnums.ColourGradientStyle.TOP_FADE) {
            return gradientImage;
        }
        if (style == AllButtonsEnums.ColourGradientStyle.BOTTOM_FADE) {
            // Flip the gradient vertically
            AffineTransform flip = AffineTransform.getScaleInstance(1.0, -1.0);
            // Combined with the scale, y maps to height minus y, so for height 10 the top pixel
            // row becomes row 9.
            flip.translate(0.0, -gradientImage.getHeight(null));
            return new AffineTransformOp(flip, AffineTransformOp.TYPE_NEAREST_NEIGHBOR).filter(gradientImage, null);
        }
        // Any other style, including null, gets the top-fade image unchanged.
        return gradientImage;
    }

    /*
     * Creates a copy of the image with its own raster and properties
     */
    public static BufferedImage copyImage(Image image) {
        // The source may be the argument itself, so its raster is copied to keep the result
        // independent.
        BufferedImage source = toBufferedImage(image);
        String[] propertyNames = source.getPropertyNames();
        Hashtable<String, Object> properties = new Hashtable<>();
        if (propertyNames != null) {
            for (int i = 0; i < propertyNames.length; i++) {
                properties.put(propertyNames[i], source.getProperty(propertyNames[i]));
            }
        }
        WritableRaster raster = source.getRaster();
        // This gives a blank raster of the same size and layout, which setRect then fills from the
        // source.
        WritableRaster rasterCopy = raster.createCompatibleWritableRaster();
        rasterCopy.setRect(raster);
        return new BufferedImage(source.getColorModel(), rasterCopy, source.isAlphaPremultiplied(), properties);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the erased cast lets checked
        // exceptions escape undeclared. It never returns; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
