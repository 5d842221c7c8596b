/*
 * Pairs the root MenuItem of a menu tree with the MenuDisplayPreferences that style it, so both
 * are kept and serialized together. The empty constructor leaves both fields null until their
 * setters are called.
 */
package ab3.common;

import java.io.Serializable;

public class WebMenu implements Serializable {

    private MenuItem menuItem;

    private MenuDisplayPreferences menuDisplayPreferences;

    public WebMenu() {
        // Empty
    }

    public MenuItem getMenuItem() {
        return this.menuItem;
    }

    public void setMenuItem(final MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public MenuDisplayPreferences getMenuDisplayPreferences() {
        return this.menuDisplayPreferences;
    }

    public void setMenuDisplayPreferences(final MenuDisplayPreferences menuDisplayPreferences) {
        this.menuDisplayPreferences = menuDisplayPreferences;
    }
}
