package ab3.exception;

import java.util.MissingResourceException;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import unnamed.MainFrameHolder;
import unnamed.ResourceBundleHolder;

/**
 * Corresponding warning class for user input errors.
 * A warning message is displayed based on a resource bundle message keys.
 */
public class AllButtonsWarning extends RuntimeException {


    private Logger logger = Logger.getLogger(AllButtonsException.class.getName());
    private String title;


    public AllButtonsWarning(String key) {
        displayWarningMessage(key);


    }

// message for setting warning messages
    protected void displayWarningMessage(String key) {
        String message = null;
        logger.debug("Warning message key: " + key);
        title = ResourceBundleHolder.getBundle().getString("warning.title");


        try {
            message = ResourceBundleHolder.getBundle().getString(key);
        } catch (MissingResourceException e) {
            throw new AllButtonsException("error.missingresource", e);
        }
        JOptionPane.showMessageDialog(MainFrameHolder.getInstance().getMainFrame(), message, getTitle(), JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Get the title for warning/error dialogs.
     *
     * @return the title.
     */
    private String getTitle() {
        if (this.title != null) return this.title;
        this.title = ResourceBundleHolder.getBundle().getString("error.title");
        return this.title;
    }


}
