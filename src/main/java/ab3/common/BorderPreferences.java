/*
 * Holds the border settings for a menu (transparency, colour, width, separator colour and flag,
 * rounded corners) and turns them into strings for markup: hex colour text, a width with a "px"
 * suffix, and whether a coloured border should be drawn at all. The hex getters fall back to the
 * fixed string "FFFFFF" when a colour is null, and the separator colour getter also restores its
 * default itself.
 */
package ab3.common;

import java.awt.Color;
import java.io.Serializable;

import unnamed.ColourUtils;

public class BorderPreferences implements Serializable {

    /**
     * Starts true, so hasColouredBorder answers false until this is cleared and a positive width
     * is set.
     */
    private boolean transparent = true;

    private Color colour = ColourUtils.fromHex("000000");

    /**
     * Defaults to 0.0, which hasColouredBorder treats as no border.
     */
    private double width;

    private Color separatorColour = ColourUtils.fromHex("FFFFFF");

    private boolean seperatorRequired = true;

    private boolean roundedBorder;

    public boolean isRoundedBorder() {
        return this.roundedBorder;
    }

    public void setRoundedBorder(boolean roundedBorder) {
        this.roundedBorder = roundedBorder;
    }

    /**
     * Restores the default when the field has been set to null, so callers get a colour parsed
     * from "FFFFFF" instead of null.
     */
    public Color getSeparatorColour() {
        if (this.separatorColour == null) {
            this.separatorColour = ColourUtils.fromHex("FFFFFF");
        }
        return this.separatorColour;
    }

    public void setSeparatorColour(final Color separatorColour) {
        this.separatorColour = separatorColour;
    }

    public boolean isSeperatorRequired() {
        return this.seperatorRequired;
    }

    public void setSeperatorRequired(final boolean seperatorRequired) {
        this.seperatorRequired = seperatorRequired;
    }

    public boolean isTransparent() {
        return this.transparent;
    }

    public void setTransparent(final boolean transparent) {
        this.transparent = transparent;
    }

    public Color getColour() {
        return this.colour;
    }

    public void setColour(final Color color) {
        this.colour = color;
    }

    public double getWidth() {
        return this.width;
    }

    public void setWidth(final double width) {
        this.width = width;
    }

    /**
     * The main colour has no such lazy default, so a null colour set through setColour falls back
     * here to "FFFFFF", and to "#FFFFFF" in getHexHtmlColour.
     */
    public String getHexColour() {

        if (getColour() == null) {
            return "FFFFFF";
        } else {
            return ColourUtils.toHex(getColour());
        }
    }

    public String getHexHtmlColour() {

        if (getColour() == null) {
            return "#FFFFFF";
        } else {
            return ColourUtils.toHashHex(getColour());
        }
    }

    public String getHexSeparatorColour() {

        if (getSeparatorColour() == null) {
            return "FFFFFF";
        } else {
            return ColourUtils.toHex(getSeparatorColour());
        }
    }

    /**
     * Answer the width with a suffix of 'px' e.g. 12.0px
     */
    public String getWidthAndUnit() {
        // Uses Java's double-to-string conversion, so a width of 12 gives "12.0px" and 0.5 gives
        // "0.5px".
        return getWidth() + "px";
    }

    /**
     * If border is transparent or width is not positive then answer false
     */
    public boolean hasColouredBorder() {
        // Transparency wins over width: transparent with width 3.0 answers false, and opaque with
        // width 0 or less also answers false.
        if (isTransparent()) {
            return false;
        } else if (getWidth() > 0) {
            return true;
        }
        return false;
    }
}
