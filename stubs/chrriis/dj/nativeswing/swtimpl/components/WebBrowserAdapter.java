/*
 * Stand-in for DJ Native Swing's WebBrowserAdapter, which no package registry serves.
 * In the real library a page's script call sendNSCommand(command, args...) reaches
 * commandReceived; the stand-in browser runs no pages, so only code calls it.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public abstract class WebBrowserAdapter {

    public void commandReceived(WebBrowserEvent webBrowserEvent, String command, String[] args) {
    }
}
