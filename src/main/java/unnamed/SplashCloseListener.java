package unnamed;

import ab3.view.splash.SplashWindow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener used by the application splash window to close when clicked.
 * 
 */
public final class SplashCloseListener extends MouseAdapter {

    /**
     * SplashCloseListener used to close the splash window when it is clicked.
     * 
     * @param splash SplashWindow to close when clicked.
     */
    public SplashCloseListener(SplashWindow splash) {
        this.splash = splash;
    }

    /**
     * Closes the splash when the mouse is pressed.
     * 
     * @param me MouseEvent causing this method to be called.
     */
    public final void mousePressed(MouseEvent me) {
        splash.setVisible(false);
        splash.dispose();
    }

    /** The splash window to close when clicked. */
    private SplashWindow splash;
}
