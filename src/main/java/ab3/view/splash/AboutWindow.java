package ab3.view.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

import unnamed.AppSession;
import unnamed.ResourceBundleHolder;

/**
 * This window displays the splashscreen image, located in /images/splashscreen.png.
 * If this file is not found, nothing is added to the window.
 */
public class AboutWindow extends SplashWindow {

    /** The logger; static because initialise() runs from the superclass constructor. */
    private static Logger logger = Logger.getLogger(AboutWindow.class);

    /**
     * Display a splash screen with an image (/images/splashscreen.png) and the
     * application's title, version and licence state.
     */
    @Override
    protected void initialise() {
        // Runs from the SplashWindow constructor, before this class's instance fields are set, so
        // only static and inherited state is usable here.
        URL imageURL = getClass().getResource(IMAGE_URL);
        if (imageURL == null) {
            logger.error("Unable to find splash image in resources");
            // Without the image the window stays empty, yet the constructor still positions it and
            // adds the close listener.
            return;
        }

        ImageIcon splashImage = new ImageIcon(imageURL);
        JLabel imageLabel = new JLabel(splashImage);
        getContentPane().add(imageLabel, BorderLayout.CENTER);
        getContentPane().setBackground(Color.WHITE);

        StringBuilder text = new StringBuilder();
        // The html prefix makes JLabel render markup, so the br tag below starts a second line.
        text.append("<html>");
        text.append(ResourceBundleHolder.getBundle().getString("application.title"));
        text.append(" ");
        text.append(ResourceBundleHolder.getBundle().getString("application.version"));
        text.append(" ");
        if (AppSession.getInstance().isReady()) {
            text.append(ResourceBundleHolder.getBundle().getString("application.licensed"));
        } else {
            text.append(ResourceBundleHolder.getBundle().getString("application.unlicensed"));
        }

        text.append("<br>");
        text.append("Built On " + AppSession.getInstance().getBuildTime());

        text.append("</html>");
        JLabel infoLabel = new JLabel(text.toString());
        infoLabel.setForeground(Color.GRAY);
        // Leaves 10 pixels below and to the right, keeping the text off the window edge.
        infoLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 10));
        infoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        getContentPane().add(infoLabel, BorderLayout.SOUTH);
        // pack() sizes to content, but getWidth and getHeight in SplashWindow always report 400
        // and 200.
        pack();
    }

    public int getWindowWidth() {
        return 400;
    }

    public int getWindowHeight() {
        return 200;
    }

}
