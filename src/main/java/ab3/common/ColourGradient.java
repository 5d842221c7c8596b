/*
 * Wraps a single gradient style so it can be stored with the menu preferences. Equality and hash
 * code both depend only on that style, which keeps them consistent with each other.
 */
package ab3.common;

import ab3.constants.AllButtonsEnums.ColourGradientStyle;

import java.io.Serializable;

public class ColourGradient implements Serializable {

    private ColourGradientStyle colourGradientStyle;

    public ColourGradientStyle getColourGradientStyle() {
        return this.colourGradientStyle;
    }

    public void setColourGradientStyle(final ColourGradientStyle colourGradientStyle) {
        this.colourGradientStyle = colourGradientStyle;
    }

    @Override
    public boolean equals(final Object object) {

        if (object == null) {
            return false;
        }

        // Requires an exact class match, so an instance of a subclass never equals a
        // ColourGradient.
        if (getClass() != object.getClass()) {
            return false;
        }

        final ColourGradient otherGradient = (ColourGradient) object;

        // Reference comparison is enough for enum constants, and two null styles count as equal.
        if (this.colourGradientStyle != otherGradient.colourGradientStyle) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 37;

        // A null style gives 5 * 37 = 185.
        hashCode = 5 * hashCode + (this.colourGradientStyle != null ? this.colourGradientStyle.hashCode() : 0);

        return hashCode;
    }
}
