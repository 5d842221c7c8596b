/*
 * Unchecked exception that reports itself when built: each constructor shows a modal error dialog
 * over the main frame with the bundle's generic "error.default" text, then logs the caller's
 * message and any cause.
 */
package ab3.exception;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import unnamed.MainFrameHolder;
import unnamed.ResourceBundleHolder;

public class AllButtonsException extends RuntimeException { // UNchecked runtime exception:


    Logger logger = Logger.getLogger(getClass().getName());
    private String title;


    public AllButtonsException(String message) {

        super(message);
        // Runs before the exception can be thrown and blocks until the dialog closes; the dialog
        // shows the bundle text, never this message.
        displayDefaultErrorMessage();
        logger.error(message);
    }

    public AllButtonsException(String message, Throwable throwable) {
        super(message, throwable);
        displayDefaultErrorMessage();
        logger.error(message, throwable);
    }

    // message for all exceptions of the throwable type
    protected void displayDefaultErrorMessage() {
        String message = ResourceBundleHolder.getBundle().getString("error.default");

        JOptionPane.showMessageDialog(MainFrameHolder.getInstance().getMainFrame(), message, getTitle(), JOptionPane.ERROR_MESSAGE);
    }


    /**
     * Get the title for warning/error dialogs.
     *
     * @return the title.
     */
    private String getTitle() {
        // The first lookup is cached on this instance.
        if (this.title != null) return this.title;
        this.title = ResourceBundleHolder.getBundle().getString("error.title");
        return this.title;
    }


}
