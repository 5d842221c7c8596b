/*
 * These tests cover ImageUtils' GIF and JPEG writers and its layer file name check. The GIF test
 * reads the file back and requires every opaque pixel to match exactly and every transparent pixel
 * to stay transparent. The JPEG test requires transparent areas to come out near white. A
 * malformed name must raise AllButtonsException after a dialog, which Gui.answer replies to with
 * OK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ab3.Gui;
import ab3.exception.AllButtonsException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.junit.Test;

public class ImageUtilsTest {

    @Test
    public void gifEncoderWritesTheSamePixelsWithTransparency() throws Exception {
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
        // The sixth colour has zero alpha, so the image includes fully transparent pixels.
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0x00000000};
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 7; x++)
                image.setRGB(x, y, colours[(x + 2 * y) % colours.length]);
        File file = File.createTempFile("encoded", ".gif");
        ImageUtils.writeGif(file, image);

        BufferedImage read = ImageIO.read(file);
        assertEquals(7, read.getWidth());
        assertEquals(5, read.getHeight());
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 7; x++) {
                int expected = image.getRGB(x, y), actual = read.getRGB(x, y);
                // The unsigned shift extracts alpha. For transparent source pixels only alpha is
                // compared, because their RGB bits are not checked.
                if (expected >>> 24 == 0) assertEquals("alpha at " + x + "," + y, 0, actual >>> 24);
                else assertEquals("pixel at " + x + "," + y, expected, actual);
            }
    }

    @Test
    public void jpegOfAnImageWithTransparencyIsWrittenOverWhite() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        // Only pixel (0,0) is opaque blue; every other pixel stays 0x00000000.
        image.setRGB(0, 0, 0xFF0000FF);
        File file = File.createTempFile("render", ".jpg");
        ImageUtils.writeJpg(file, image);

        BufferedImage read = ImageIO.read(file);
        assertEquals(8, read.getWidth());
        // Pixel (7,7) was transparent. Masking each channel with 0xF0 keeps only its high nibble,
        // so JPEG drift under 16 per channel still counts as white. Black would give 0.
        assertEquals(0xF0F0F0, read.getRGB(7, 7) & 0xF0F0F0);
    }

    @Test
    public void layerFileNamesNeedANumberAsTheirThirdPart() throws Exception {
        assertTrue(ImageUtils.isColourEditableFileName("dot_fill_1.png"));
        // Here the third part is the number 0, and the check must return false.
        assertFalse(ImageUtils.isColourEditableFileName("dot_ring_0.png"));
        // The OK answer is prepared before the call that shows the dialog. The future must then
        // complete with a non-null value within 20 seconds.
        CompletableFuture<String> shown = Gui.answer(Gui.option(JOptionPane.OK_OPTION));
        try {
            // This name has only two underscore-separated parts.
            ImageUtils.isColourEditableFileName("dot_ring.png");
            fail();
        } catch (AllButtonsException expected) {
        }
        assertNotNull(shown.get(20, TimeUnit.SECONDS));
    }
}
