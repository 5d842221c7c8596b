package ab3.common;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.io.Serializable;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import unnamed.SwingUtils;

public class WebFont implements Serializable {

    private static final String FONT_SAMPLE_TEXT = "The quick brown fox jumps over the lazy dog";

    private static final int FONT_PADDING = 5;

    private String[] familyNames;

    private Font font;

    /**
     * Empty constructor
     */
    public WebFont() {
        // noop
    }

    /**
     * Main constructor
     *
     * @param familyNames this list of family names
     * @param font the chosen Java font
     */
    public WebFont(final String[] familyNames, final Font font) {
        this.familyNames = familyNames;
        this.font = font;
    }

    public String[] getFamilyNames() {
        return this.familyNames;
    }

    public void setFamilyNames(final String[] familyNames) {
        this.familyNames = familyNames;
    }

    public Font getFont() {
        return this.font;
    }

    public void setFont(final Font font) {
        this.font = font;
    }

    /**
     * Answers a textual representation of the font families separated by commas e.g. "arial,georgia,verdana"
     */
    public String getHtmlFontFamilies() {

        if (getFamilyNames() == null) {

            return "";
        }

        final StringBuilder builder = new StringBuilder();

        // Every name is written with a leading comma, e.g. {"arial","georgia"} builds
        // ",arial,georgia". A null name is appended as "null".
        for (final String familyName : getFamilyNames()) {
            builder.append(",");
            builder.append(familyName);
        }

        // Trimming comes first, so the leading comma is still the first character and is the one
        // removed. An empty array ends as "".
        String result = StringUtils.trimToEmpty(builder.toString());

        // drop the leading comma
        result = result.replaceFirst(",", "");

        return result;
    }

    /**
     * Answer a textual representation of the font size with a suffix of 'px'
     */
    public String getHtmlFontSizeWithUnit() {

        if (getFont() == null) {

            return "";
        }

        return getFont().getSize() + "px";
    }

    /**
     * Answer the font size with a suffix of 'px' for use as bottom padding, or "0" when there is no font
     */
    public String getHtmlPaddingBottom() {

        // The font size itself is used as the padding, e.g. a size of 12 gives "12px". Without a
        // font the result is the bare "0".
        if (getFont() == null) {

            return "0";
        }

        return getFont().getSize() + "px";
    }

    /**
     * Using a scratch graphics and some sample text find out the font height
     *
     * @return the height using the FONT_SAMPLE_TEXT along with some padding
     */
    public int getHeight() {

        // This requires a non-null font. The line height is rounded and then padded, e.g. 14.6
        // rounds to 15, plus 5 gives 20.
        final Graphics2D graphics = SwingUtils.createScratchGraphics();

        final FontRenderContext frc = graphics.getFontRenderContext();

        final LineMetrics lineMetrics = getFont().getLineMetrics(FONT_SAMPLE_TEXT, frc);

        return Math.round(lineMetrics.getHeight()) + FONT_PADDING;
    }

    /**
     * Compares only the font family names
     *
     * @return true if same font family name names
     *
     */
    @Override
    public boolean equals(final Object object) {

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        final WebFont webFont = (WebFont) object;

        // ArrayUtils.toString renders null and an empty array both as "{}", so those compare
        // equal. Name order matters, and the Font is not compared.
        final String myFamilyNames = ArrayUtils.toString(this.familyNames);
        final String theirFamilyNames = ArrayUtils.toString(webFont.familyNames);

        if (myFamilyNames.equals(theirFamilyNames)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = 7;
        // Like equals, the hash depends only on the family names, not on the font.
        hashCode = hashCode * 71 + ArrayUtils.toString(this.familyNames).hashCode();
        return hashCode;
    }
}
