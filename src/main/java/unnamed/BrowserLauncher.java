package unnamed;

import ab3.exception.AllButtonsException;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web page in the system browser, or a mailto: address in the mail client.
 */
public final class BrowserLauncher {

    public static void open(String url) {
        try {
            URI uri = new URI(url);
            if ("mailto".equalsIgnoreCase(uri.getScheme())) {
                Desktop.getDesktop().mail(uri);
            } else {
                Desktop.getDesktop().browse(uri);
            }
        } catch (Exception e) {
            throw new AllButtonsException("Unable to open " + url, e);
        }
    }
}
