package unnamed;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Masks each pixel's RGB value with the given colour.
 */
public final class ColourMaskFilter extends RGBImageFilter {
    private Color colour;

    public ColourMaskFilter(Color color) {
        colour = color;
        // The filter's operation does not depend on the
        // pixel's location, so IndexColorModels can be
        // filtered directly.
        canFilterIndexColorModel = true;
    }

    public final int filterRGB(int x, int y, int rgb) {
        // Alpha is masked too; for example, 0xFF336699 & 0xFFFF0000 gives 0xFF330000, keeping only
        // red.
        return rgb & colour.getRGB();
    }
}
