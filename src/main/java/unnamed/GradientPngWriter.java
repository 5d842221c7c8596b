package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class GradientPngWriter {

    /**
     * Writes a gradient from white to transparent into "test.png".
     */
    public static void main(String args[]) throws IOException {

        int w = 10;
        int h = 100;
        // Create the image to draw on. The ARGB image keeps alpha, so the transparent end of the
        // gradient survives in the PNG.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);


        Color transparentColour = new Color(0, 0, 0, 0);

        // Create a new graphics context from the image.
        Graphics2D g2 = image.createGraphics();

        g2.setBackground(transparentColour);

        // Runs diagonally from opaque white at the top-left to fully transparent at the
        // bottom-right corner (10, 100).
        g2.setPaint(new GradientPaint(0, 0, Color.white, w, h, transparentColour));
        // The fill covers every pixel, so the background set above never shows.
        g2.fillRect(0, 0, w, h);

        // Free the graphics context.
        g2.dispose();

// Write the resulting image to the file "test.png".
        ImageIO.write(image, "png", new File("test.png"));
    }
}
