/*
 * Stand-in for DJ Native Swing's WebBrowserEvent, which no package registry serves:
 * the event handed to a listener, with the browser it came from as its source.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

    public WebBrowserEvent(JWebBrowser webBrowser) {
        super(webBrowser);
    }
}
