package ab3.common;

import java.awt.Color;
import java.io.Serializable;

import unnamed.ColourUtils;

/**
 * Text and colour settings for one mouse state of a menu item. All colours start null, and bold
 * and italic start off.
 */
public class MouseDisplayPreferences implements Serializable {

    private boolean bold;

    private boolean italic;

    private Color textColour;

    private Color iconColour;

    private Color background;

    private boolean textColourDisabled;

    public MouseDisplayPreferences() {
        //empty
    }

    public Color getIconColour() {
        return this.iconColour;
    }

    public void setIconColour(final Color iconColour) {
        this.iconColour = iconColour;
    }

    public Color getBackground() {
        return this.background;
    }

    public void setBackground(final Color background) {
        this.background = background;
    }

    public Color getTextColour() {
        return this.textColour;
    }

    public void setTextColour(final Color textColour) {
        this.textColour = textColour;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(final boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public void setItalic(final boolean italic) {
        this.italic = italic;
    }

    public boolean isTextColourDisabled() {
        return this.textColourDisabled;
    }

    public void setTextColourDisabled(final boolean textColourDisabled) {
        this.textColourDisabled = textColourDisabled;
    }

    /**
     * Answer the background colour with a leading hash '#'
     *
     * @return the colour as a hex string
     */
    public String getHexBackgroundColour() {
        // The background is passed on even when null, and no fallback colour is applied here.
        return ColourUtils.toHashHex(getBackground());
    }

    /**
     * Answer the text colour with a leading hash '#'
     *
     * @return the colour as a hex string or the word 'inherit' to denote no colour
     *
     */
    public String getHexTextColour() {

        // The disabled flag takes precedence, and any stored text colour is then ignored.
        if (isTextColourDisabled()) {

            return "inherit";
        }

        return ColourUtils.toHashHex(getTextColour());
    }

    /**
     * Answer a textual representation of the italic property
     *
     * @return the property as a string (normal or italic)
     *
     */
    public String getHtmlItalic() {

        // The values are CSS font-style keywords, and getHtmlBold below gives font-weight
        // keywords.
        if (isItalic()) {

            return "italic";
        }

        return "normal";
    }

    /**
     * Answer a textual representation of the bold property
     *
     * @return the property as a string (normal or bold)
     *
     */
    public String getHtmlBold() {

        if (isBold()) {

            return "bold";
        }

        return "normal";
    }
}
