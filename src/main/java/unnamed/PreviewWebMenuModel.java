package unnamed;

import ab3.common.WebMenu;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Notify this class with events in order to update the preview items menus.
 * Event must be a valid WebMenu object
 */
public class PreviewWebMenuModel extends Observable {

    private Logger logger = Logger.getLogger(this.getClass());

    /** Singleton instance of this model. */
    private static PreviewWebMenuModel instance = new PreviewWebMenuModel();

    /** Singleton constructor. */
    private PreviewWebMenuModel() {
    }

    /** @return the singleton instance */
    public static PreviewWebMenuModel getInstance() {
        return instance;
    }

    /**
     * Pushes a preview menu to every observer. A null menu is logged and dropped without notifying
     * anyone.
     */
    public final void updatePreviewMenu(WebMenu previewWebMenu) {
        logger.info("PreviewMenu updated");
        if (previewWebMenu == null) {
            logger.error("Unable to update menu, Preview Menu is null");
            return;
        }
        // These hold only with assertions enabled. setChanged must precede notifyObservers, which
        // otherwise does nothing.
        assert previewWebMenu.getMenuItem() != null;
        assert previewWebMenu.getMenuDisplayPreferences() != null;
        // indicate that i've changed
        setChanged();
        // notify my observers with the event of change, more than one observer can be attached
        notifyObservers(previewWebMenu);
    }
}
