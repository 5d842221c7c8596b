/*
 * Stand-in for DJ Native Swing's WebBrowserEvent, which no package registry serves:
 * the event handed to a WebBrowserListener, naming the browser it came from.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

    public WebBrowserEvent(JWebBrowser webBrowser) {
        super(webBrowser);
    }

    public JWebBrowser getWebBrowser() {
        return (JWebBrowser) getSource();
    }
}
