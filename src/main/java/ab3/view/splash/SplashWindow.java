package ab3.view.splash;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JWindow;

import unnamed.MainFrameHolder;
import unnamed.SplashCloseListener;

/**
 * Abstract window used for displaying the splash image of the product.
 */
public abstract class SplashWindow extends JWindow {

    /** The Constant IMAGE_URL. */
    protected static final String IMAGE_URL = "/images/splashscreen.png";

    /**
     * Instantiates a new splash window.
     */
    public SplashWindow() {
        // The window is owned by the main frame.
        super(MainFrameHolder.getInstance().getMainFrame());
        // initialise() is overridable and called during construction, so subclass instance fields
        // are still unset when it runs.
        initialise();
        displayWindow();
        addClickToClose();
    }

    /**
     * Initialise.
     */
    protected abstract void initialise();

    /**
     * Display window.
     */
    protected void displayWindow() {
        // Centre the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres using the fixed 400x200 size; for example, on a 1920x1080 screen the origin is
        // (760, 440).
        setBounds(
                screenSize.width / 2 - getWidth() / 2,
                screenSize.height / 2 - getHeight() / 2,
                getWidth(), getHeight());
    }

    /**
     * The window will close when clicked on.
     */
    private void addClickToClose() {
        addMouseListener(new SplashCloseListener(this));
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    @Override
    public int getWidth() {
        // Fixed regardless of setBounds or pack(), so centring always uses 400; getHeight likewise
        // always gives 200.
        return 400;
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    @Override
    public int getHeight() {
        return 200;
    }

}
