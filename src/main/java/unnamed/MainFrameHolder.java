package unnamed;

import ab3.view.MainFrame;

/**
 * Hold a Reference to the {@link ab3.view.MainFrame}.
 */
public final class MainFrameHolder {

    private MainFrame mainFrame;

    private MainFrameHolder() {
    }

    public static MainFrameHolder getInstance() {
        return instance;
    }

    public final MainFrame getMainFrame() {
        // Null until setMainFrame is called; the holder only keeps the reference.
        return mainFrame;
    }

    public final void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    // the single shared holder
    private static MainFrameHolder instance = new MainFrameHolder();
}
