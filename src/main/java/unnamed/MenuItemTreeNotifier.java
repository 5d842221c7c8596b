/*
 * A single shared Observable that tells its observers the menu item tree changed. It sends no
 * argument, so each observer's update receives null.
 */
package unnamed;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Inform Observers that the menu item tree model has been updated.
 */
public final class MenuItemTreeNotifier
        extends Observable {

    private Logger logger = Logger.getLogger(getClass());

    private MenuItemTreeNotifier() {
    }

    public static MenuItemTreeNotifier getInstance() {
        return instance;
    }

    public final void fireUpdated() {
        logger.debug("MenuItemTreeUpdatedModel updated");
        // Without setChanged, notifyObservers would notify no one.
        setChanged();
        notifyObservers();
    }

    private static MenuItemTreeNotifier instance = new MenuItemTreeNotifier();
}
