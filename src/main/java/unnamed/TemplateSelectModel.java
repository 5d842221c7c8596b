package unnamed;

import ab3.project.Project;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Singleton observable model so that it can be shared by multiple views.
 * Observers are notified whenever a project is updated.
 */
public final class TemplateSelectModel extends java.util.Observable {
    private Logger logger = Logger.getLogger(getClass());
    /**
     * Created eagerly when the class loads, so every caller shares this one instance.
     */
    private static TemplateSelectModel instance = new TemplateSelectModel();

    private TemplateSelectModel() {
    }

    public static TemplateSelectModel getInstance() {
        return instance;
    }

    /**
     * Indicate that a Project has been updated.
     *
     * @param newProject the updated project passed to the observers
     * @see Observable
     */
    public final void projectUpdated(Project newProject) {
        logger.debug("TemplateSelectModel projectUpdated");
        // Without setChanged, notifyObservers sends nothing; observers run on the caller's thread,
        // in turn.
        setChanged();
        notifyObservers(newProject);
    }
}
