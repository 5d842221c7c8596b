package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageUtilsTest {

    @Test
    public void gifEncoderWritesTheSamePixelsWithTransparency() throws Exception {
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0x00000000};
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 7; x++)
                image.setRGB(x, y, colours[(x + 2 * y) % colours.length]);
        File file = File.createTempFile("encoded", ".gif");
        ImageUtils.writeImageViaEncoder(file, image);

        BufferedImage read = ImageIO.read(file);
        assertEquals(7, read.getWidth());
        assertEquals(5, read.getHeight());
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 7; x++) {
                int expected = image.getRGB(x, y), actual = read.getRGB(x, y);
                if (expected >>> 24 == 0) assertEquals("alpha at " + x + "," + y, 0, actual >>> 24);
                else assertEquals("pixel at " + x + "," + y, expected, actual);
            }
    }
}
