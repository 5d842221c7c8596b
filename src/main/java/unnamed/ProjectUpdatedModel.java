package unnamed;

import ab3.common.WebMenu;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * A model for detecting when the project has been updated.
 * 
 */
public class ProjectUpdatedModel extends Observable {

    /**
     * Private constructor as this class should only be used as a singleton.
     */
    private ProjectUpdatedModel() { 
    	// Default constructor
    }

    /**
     * Gets the singleton instance of this class.
     * 
     * @return ProjectUpdatedModel singleton model.
     */
    public static ProjectUpdatedModel getInstance() {
        return instance;
    }

    /**
     * Notify observers that the project has been updated.
     * 
     * @param webMenu WebMenu included in the project object.
     */
    public final void fireProjectUpdated(WebMenu webMenu) {
        log.debug("ProjectUpdatedModel projectUpdated");
        assert (webMenu != null);
        assert (webMenu.getMenuDisplayPreferences() != null);
        assert (webMenu.getMenuItem() != null);
        setChanged();
        notifyObservers(webMenu);
    }

    private Logger log = Logger.getLogger(this.getClass());
    private static ProjectUpdatedModel instance = new ProjectUpdatedModel();
}
