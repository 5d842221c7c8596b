/*
 * A single shared Observable that announces an updated MenuItem to all registered observers,
 * passing the item itself as the notification argument.
 */
package unnamed;

import ab3.common.MenuItem;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Inform Observers that a {@link ab3.common.MenuItem} has been updated.
 */
public class MenuItemNotifier
        extends Observable {

    private Logger logger = Logger.getLogger(this.getClass().getName());

    private MenuItemNotifier() {
    }

    public static MenuItemNotifier getInstance() {
        return instance;
    }

    public final void fireMenuItemUpdated(MenuItem menuItem) {
        logger.debug("MenuItem updated");
        // Only checked when assertions are enabled.
        assert menuItem != null;
        // Needed first, or notifyObservers sends nothing.
        setChanged();
        notifyObservers(menuItem);
    }

    private static MenuItemNotifier instance = new MenuItemNotifier();
}
