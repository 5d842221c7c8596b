package unnamed;

import ab3.view.NewMainFrame;

/**
 * Each run creates a fresh NewMainFrame and makes it visible.
 */
public final class NewMainFrameLauncher implements Runnable {

    public final void run() {
        // Create and show the main frame
        new NewMainFrame().setVisible(true);
    }
}
