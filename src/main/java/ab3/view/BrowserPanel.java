/*
 * Previews a menu in an embedded native web browser. The constructor sets an empty layout and
 * subscribes to the PreviewWebMenuModel singleton; init must run next to create the browser,
 * because every preview uses the webBrowser field. Each preview exports the menu to HTML and
 * points the browser at the preview file, and model notifications repeat that path with the
 * changed menu.
 */
package ab3.view;

import ab3.common.WebMenu;
import ab3.exception.AllButtonsException;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;

import unnamed.BrowserCommandListener;
import unnamed.FileUrls;
import unnamed.MenuExporter;
import unnamed.PreviewWebMenuModel;
import unnamed.ResourceFiles;

/**
 * This JPanel is used to hold the WebBrowser JPanel.
 */
public class BrowserPanel extends JPanel implements Observer {

    public Logger logger = Logger.getLogger(getClass());

    private JWebBrowser webBrowser;


    // Constructors
    public BrowserPanel() {
        initComponents();
        PreviewWebMenuModel.getInstance().addObserver(this); // start listening for changes
    }

    public void init(WebMenu menu) {


        // All browser bars and the default popup menu are turned off below, so the panel shows
        // only the page.
        webBrowser = new JWebBrowser(JWebBrowser.constrainVisibility());
        webBrowser.setBarsVisible(false);
        webBrowser.setButtonBarVisible(false);
        webBrowser.setDefaultPopupMenuRegistered(false);
        webBrowser.setMenuBarVisible(false);
        webBrowser.setLocationBarVisible(false);
        webBrowser.setStatusBarVisible(false);

        webBrowser.addWebBrowserListener(new BrowserCommandListener(this));



        showPreviewMenu(menu);
        add(webBrowser, BorderLayout.CENTER);

    }

    public void showPreviewMenu(WebMenu webMenu) {

        // export the menu to html
        try {
            // Export must finish first: it produces the preview HTML file whose URL is loaded
            // next.
            MenuExporter.exportMenu(webMenu);
            String url = FileUrls.toFileUrl(ResourceFiles.getPreviewHtmlFile());
            webBrowser.navigate(url);

        } catch (Exception e) {
            // Any failure, including a call made before init, ends here and so also opens the
            // error dialog.
            throw new AllButtonsException("Error previewing menu", e);
        }
    }


    private void initComponents() {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both axes start at zero, prefer 332 by 114, and may grow without limit.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 332, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 114, Short.MAX_VALUE)
        );
    }

    // Implement the observer interface (to get notification for webMenu changes)
    public void update(Observable o, Object obj) {
        if (o instanceof PreviewWebMenuModel) { // checking for the correct observable data
            logger.debug("Menu updated. Observer notified");
            // Relies on the model sending the changed WebMenu as the notification argument.
            showPreviewMenu((WebMenu) obj);

        }
    }
}
