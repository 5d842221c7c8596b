/*
 * Holds one shared Observable, built in the static initializer, that passes preview-menu actions
 * to their observers. actionDetected logs the action, marks the model changed and hands the
 * BrowserCommand to each registered observer.
 */
package unnamed;

import java.util.Observable;

import org.apache.log4j.Logger;

public class PreviewMenuModel extends Observable
{
    private Logger logger = Logger.getLogger(getClass());
    private static PreviewMenuModel instance;

    static
    {
        instance = new PreviewMenuModel();
    }

    private PreviewMenuModel()
    {
        // Nothing
    }

    public static PreviewMenuModel getInstance()
    {
        return instance;
    }

    public final void actionDetected(BrowserCommand command)
    {
        logger.info("Action detected in PreviewMenu");
        setChanged();
        notifyObservers(command);
    }
}
