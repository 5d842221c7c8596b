/*
 * Represents one node in a menu tree: its label, link, target, font, icon, size settings and two
 * sets of mouse display preferences, one for the default state and one for roll-over, plus a list
 * of child items. The constructor creates both preference objects and an empty child list, and the
 * child helpers treat a null list the same as an empty one. The HTML getters add "px" to the
 * integer width and height for use in markup.
 */
package ab3.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MenuItem implements Serializable {

    private String name;

    private String url;

    private String target;

    private WebFont webFont;

    private MouseDisplayPreferences mouseDefaultDisplayPreferences;

    private MouseDisplayPreferences mouseRollOverDisplayPreferences;

    /**
     * A raw list of children; nothing here checks the element type, and setMenuItems may replace
     * it with null, which hasChildren and getChildCount allow for.
     */
    private List menuItems;

    private MenuIcon menuIcon;

    private String identifier;

    private int width;

    private int height;

    private boolean customWidth;

    private int subMenuWidth;

    private int calculatedWidth;

    public MenuItem() {

        this.mouseDefaultDisplayPreferences = new MouseDisplayPreferences();
        this.mouseRollOverDisplayPreferences = new MouseDisplayPreferences();
        // Starts empty rather than null, so a new item answers false from hasChildren.
        this.menuItems = new ArrayList();
    }

    public int getSubMenuWidth() {
        return this.subMenuWidth;
    }

    public void setSubMenuWidth(final int subMenuWidth) {
        this.subMenuWidth = subMenuWidth;
    }

    public boolean isCustomWidth() {
        return this.customWidth;
    }

    public void setCustomWidth(final boolean customWidth) {
        this.customWidth = customWidth;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getCalculatedWidth() {
        return this.calculatedWidth;
    }

    public void setCalculatedWidth(final int calculatedWidth) {
        this.calculatedWidth = calculatedWidth;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public WebFont getWebFont() {
        return this.webFont;
    }

    public void setWebFont(final WebFont webFont) {
        this.webFont = webFont;
    }

    public MenuIcon getMenuIcon() {
        return this.menuIcon;
    }

    public void setMenuIcon(final MenuIcon menuIcon) {
        this.menuIcon = menuIcon;
    }

    public List getMenuItems() {
        return this.menuItems;
    }

    /**
     * Keeps the caller's list itself, so later changes made by the caller show through
     * getMenuItems.
     */
    public void setMenuItems(final List menuItems) {
        this.menuItems = menuItems;
    }

    public MouseDisplayPreferences getMouseDefaultDisplayPreferences() {
        return this.mouseDefaultDisplayPreferences;
    }

    public void setMouseDefaultDisplayPreferences(final MouseDisplayPreferences mouseDefaultDisplayPreferences) {
        this.mouseDefaultDisplayPreferences = mouseDefaultDisplayPreferences;
    }

    public MouseDisplayPreferences getMouseRollOverDisplayPreferences() {
        return this.mouseRollOverDisplayPreferences;
    }

    public void setMouseRollOverDisplayPreferences(final MouseDisplayPreferences mouseRollOverDisplayPreferences) {
        this.mouseRollOverDisplayPreferences = mouseRollOverDisplayPreferences;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Null and empty lists both answer false, so getChildCount never calls size on null.
     */
    public boolean hasChildren() {

        if (getMenuItems() == null) {
            return false;
        }

        if (getMenuItems().isEmpty()) {
            return false;
        }

        return true;
    }

    public int getChildCount() {

        // A null list gives 0 here instead of a NullPointerException; with three children the
        // count is 3.
        if (!hasChildren()) {

            return 0;
        }

        return getMenuItems().size();
    }

    public boolean hasIcon() {

        if (this.menuIcon == null) {

            return false;
        }

        // An icon whose idName is "empty", in any case and with surrounding whitespace ignored,
        // counts as no icon; a null idName becomes "" through trimToEmpty and still counts as an
        // icon.
        if (StringUtils.trimToEmpty(this.menuIcon.getIdName()).equalsIgnoreCase("empty")) {

            return false;
        }

        return true;
    }

    @Override
    public String toString() {

        // Answers the name, which is null until setName is called.
        return getName();
    }

    /**
     * Answer a textual representation of the width and suffixes 'px'
     */
    public String getHtmlWidth() {
        // A width of 120 gives "120px"; a width never set gives "0px".
        return getWidth() + "px";
    }

    /**
     * Answer a textual representation of the height and suffixes 'px'
     *
     * @return a string with px suffix - e.g. 23px
     *
     */
    public String getHtmlHeight() {
        // A height never set gives "0px".
        return getHeight() + "px";
    }
}
