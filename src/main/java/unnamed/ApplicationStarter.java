package unnamed;

import ab3.Main;
import ab3.common.MenuIcon;
import ab3.common.WebMenu;
import ab3.project.Project;
import ab3.view.MainFrame;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;

import org.eclipse.swt.widgets.Display;

/**
 * Launches the application.
 * 
 */
public final class ApplicationStarter implements Runnable {

    /**
     * Run thread that launches the application UI.
     */
    public final void run() {
      	// Make sure the SWT Display class is loaded
      	NativeInterface.class.getClassLoader().getResource(Display.class.getName());
      	
        Main.configureLookAndFeel();
        BuildInfo.init();
        Main.refreshFileResources();

        // Create a new web menu
        final Project proj = ProjectIO.createNewProject();
        final WebMenu newMnu = proj.getWebMenu();
        
        // Show the main window
        NativeInterface.open();
        final MainFrame f = new MainFrame();
        f.initBrowserPane(newMnu);

        final String version = ResourceBundleHolder.getBundle().getString("application.version");
        final String title = ResourceBundleHolder.getBundle().getString("application.title");
        f.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        f.setTitle(title + " " + version);
        URL iconUrl = getClass().getResource("/images/icon32.png");
        f.setIconImage(new ImageIcon(iconUrl).getImage());
        f.setLocationByPlatform(true);
        f.setSize(new Dimension(700, 950));
        f.setVisible(true);

        // Preload images
        MenuIcon[] icons = MenuIconLoader.loadMenuIcons();
        f.getMenuItemPreferencesPanel().loadIcons(icons);

        // Setup the MainFrame for use in this context
        MainFrameHolder.getInstance().setMainFrame(f);

        // Load the menu
        ProjectUpdatedModel.getInstance().fireProjectUpdated(newMnu);
        
        ProjectUpdatedModel.getInstance().fireProjectUpdated(newMnu);
    }
}
