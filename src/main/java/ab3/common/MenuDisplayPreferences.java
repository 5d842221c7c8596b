/*
 * Collects the display settings for a whole menu: layout style, text alignment, border preferences
 * for the main and sub menus, sub-menu opacity, fonts, margins, sizes with their automatic flags,
 * and the main colour gradient. The constructor fills in non-null defaults, so nested objects can
 * be read without null checks. Helper getters turn alignment and opacity into the strings that
 * HTML and CSS expect. The font setters pass both the new font and the current font to WebFonts
 * before the field is replaced, so the current font must be non-null when they are called.
 */
package ab3.common;

import ab3.constants.AllButtonsEnums.ColourGradientStyle;
import ab3.constants.AllButtonsEnums.MenuStyle;
import ab3.constants.AllButtonsEnums.TextAlignment;

import java.io.Serializable;

import unnamed.WebFonts;

public class MenuDisplayPreferences implements Serializable {

    private MenuStyle menuStyle = MenuStyle.HORIZONTAL;

    private TextAlignment mainTextAlignment;

    private BorderPreferences mainBorderPreferences;

    private BorderPreferences subBorderPreferences;

    /**
     * Fraction read by both opacity getters; the constructor sets it to 0.75.
     */
    private double subMenuOpacity;

    private int topLevelWidth;

    /**
     * Both fonts start from WebFonts.getDefaultFont(), so the font setters find a current font to
     * read from.
     */
    private WebFont mainMenuWebFont = WebFonts.getDefaultFont();

    private WebFont subMenuWebFont = WebFonts.getDefaultFont();

    private int marginTop;

    private int marginLeft;

    private int width;

    private boolean automaticWidthEnabled;

    private int height;

    private boolean automaticHeightEnabled;

    private ColourGradient mainColourGradient;

    public MenuDisplayPreferences() {

        this.mainTextAlignment = TextAlignment.LEFT;
        // Main and sub menus each get their own BorderPreferences instance, so changing one border
        // leaves the other as it is.
        setMainBorderPreferences(new BorderPreferences());
        setSubBorderPreferences(new BorderPreferences());
        this.subMenuOpacity = 0.75;

        this.mainColourGradient = new ColourGradient();
        // Set to NONE rather than left null, so a new instance equals another gradient whose style
        // is NONE.
        this.mainColourGradient.setColourGradientStyle(ColourGradientStyle.NONE);
    }

    public ColourGradient getMainColourGradient() {
        return this.mainColourGradient;
    }

    public void setMainColourGradient(final ColourGradient colourGradient) {
        this.mainColourGradient = colourGradient;
    }

    public boolean isAutomaticHeightEnabled() {
        return this.automaticHeightEnabled;
    }

    public void setAutomaticHeightEnabled(final boolean automaticHeight) {
        this.automaticHeightEnabled = automaticHeight;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public boolean isAutomaticWidthEnabled() {
        return this.automaticWidthEnabled;
    }

    public void setAutomaticWidthEnabled(final boolean automaticWidth) {
        this.automaticWidthEnabled = automaticWidth;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public void setMarginLeft(final int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public void setMarginTop(final int marginTop) {
        this.marginTop = marginTop;
    }

    public int getTopLevelWidth() {
        return this.topLevelWidth;
    }

    public void setTopLevelWidth(final int topLevelWidth) {
        this.topLevelWidth = topLevelWidth;
    }

    public double getSubMenuOpacity() {
        return this.subMenuOpacity;
    }

    public void setSubMenuOpacity(final double subMenuOpacity) {
        this.subMenuOpacity = subMenuOpacity;
    }

    public BorderPreferences getMainBorderPreferences() {
        return this.mainBorderPreferences;
    }

    public void setMainBorderPreferences(final BorderPreferences mainBorderPreferences) {
        this.mainBorderPreferences = mainBorderPreferences;
    }

    public BorderPreferences getSubBorderPreferences() {
        return this.subBorderPreferences;
    }

    public void setSubBorderPreferences(final BorderPreferences subBorderPreferences) {
        this.subBorderPreferences = subBorderPreferences;
    }

    public WebFont getMainMenuWebFont() {
        return this.mainMenuWebFont;
    }

    public void setMainMenuWebFont(final WebFont mainMenuWebFont) {

        // The current font is read before the assignment, so the field must not be null here or
        // getFont() throws NullPointerException; it holds the default from construction unless it
        // has been set to null.
        WebFonts.applyFont(mainMenuWebFont, getMainMenuWebFont().getFont());
        this.mainMenuWebFont = mainMenuWebFont;
    }

    public void setMainMenuWebFontSize(final float size) {
        // Resizing is delegated to WebFonts for the font held now; the field itself is not
        // reassigned.
        WebFonts.setFontSize(this.mainMenuWebFont, size);
    }

    public void setSubMenuWebFont(final WebFont subMenuWebFont) {

        // Same order as the main font setter: the current sub-menu font is read first, so it must
        // be non-null.
        WebFonts.applyFont(subMenuWebFont, getSubMenuWebFont().getFont());
        this.subMenuWebFont = subMenuWebFont;
    }

    public WebFont getSubMenuWebFont() {
        return this.subMenuWebFont;
    }

    public void setSubMenuWebFontSize(final float size) {
        WebFonts.setFontSize(this.subMenuWebFont, size);
    }

    public MenuStyle getMenuStyle() {
        return this.menuStyle;
    }

    public void setMenuStyle(final MenuStyle menuStyle) {
        this.menuStyle = menuStyle;
    }

    public TextAlignment getMainTextAlignment() {
        return this.mainTextAlignment;
    }

    public void setMainTextAlignment(final TextAlignment mainTextAlignment) {
        this.mainTextAlignment = mainTextAlignment;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    /**
     * Answer the alignment as a string as understood by html and css
     */
    public String getHtmlTextAlignment() {

        // Maps each alignment to its CSS word, spelling CENTRE as "center"; a null alignment falls
        // through to "inherit".
        if (getMainTextAlignment() == TextAlignment.CENTRE) {
            return "center";
        } else if (getMainTextAlignment() == TextAlignment.LEFT) {
            return "left";
        } else if (getMainTextAlignment() == TextAlignment.RIGHT) {
            return "right";
        }

        return "inherit";
    }

    /**
     * @return the opacity value for use in Css 3
     */
    public String getSubMenuCss3Opacity() {
        // Uses the double's string form, so 0.75 gives "0.75".
        return String.valueOf(getSubMenuOpacity());
    }

    /**
     * @return the opacity value as a percentage for use in Internet Explorer
     */
    public String getSubMenuIeOpacity() {
        // Scales the fraction to a percentage: 0.75 * 100 gives "75.0", with the ".0" coming from
        // Double.toString.
        return Double.valueOf(getSubMenuOpacity() * 100).toString();
    }
}
