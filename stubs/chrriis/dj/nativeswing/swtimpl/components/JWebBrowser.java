/*
 * Stand-in for DJ Native Swing's JWebBrowser, which no package registry serves.
 * The real component embeds a native browser; this plain panel renders nothing. It keeps the
 * address it was last sent to and hands page commands on to its listeners.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class JWebBrowser extends JPanel {

    private final List<WebBrowserAdapter> listeners = new ArrayList<WebBrowserAdapter>();

    private String resourceLocation;

    public JWebBrowser(Object... options) {
        super(new BorderLayout());
    }

    public static Object constrainVisibility() {
        return "constrainVisibility";
    }

    public void setBarsVisible(boolean visible) {
    }

    public void setButtonBarVisible(boolean visible) {
    }

    public void setDefaultPopupMenuRegistered(boolean registered) {
    }

    public void setMenuBarVisible(boolean visible) {
    }

    public void setLocationBarVisible(boolean visible) {
    }

    public void setStatusBarVisible(boolean visible) {
    }

    public void addWebBrowserListener(WebBrowserAdapter listener) {
        listeners.add(listener);
    }

    public boolean navigate(String resourceLocation) {
        this.resourceLocation = resourceLocation;
        return true;
    }

    public String getResourceLocation() {
        return resourceLocation;
    }

    /** What a page's sendNSCommand(command, args...) does in the real library. */
    public void sendCommand(String command, String... args) {
        for (WebBrowserAdapter listener : listeners) {
            listener.commandReceived(new WebBrowserEvent(this), command, args);
        }
    }
}
