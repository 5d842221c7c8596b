package ab3;

import ab3.context.ApplicationContext.ApplicationRunTimeEnvironment;
import ab3.exception.AllButtonsException;

import com.jgoodies.looks.Options;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.IOException;

import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import unnamed.AppSession;
import unnamed.ApplicationStarter;
import unnamed.BuildInfo;
import unnamed.ResourceBundleHolder;
import unnamed.ResourceFiles;

public class Main {

    private static Logger logger = Logger.getLogger(Main.class);

    /**
     * Main application entry point
     *
     * @param args
     */
    public static void main(final String[] args) {
        // Startup is handed to the Swing event dispatch thread, and main returns at once without
        // doing any UI work itself.
        EventQueue.invokeLater(new ApplicationStarter());
    }

    /**
     * In web start mode, resources are extracted out of the resources zip file into the users home directory
     * <p/>
     * In an application mode, resources are copied across from within the jar file into the users home directory
     */
    private static void prepareFileResources() {
        // Only refreshFileResources calls this, and it returns early for DEFAULT, so every
        // environment other than WEB_START takes the copy branch. Both kinds of failure surface as
        // an unchecked AllButtonsException.
        final ApplicationRunTimeEnvironment runTimeEnvironment = AppSession.getInstance().getRunTimeEnvironment();

        if (runTimeEnvironment == ApplicationRunTimeEnvironment.WEB_START) {

            logger.warn("Attempting to unzip the resources jar file...");

            final boolean extracted = ResourceFiles.extractResourcesZip();

            if (!extracted) {
                throw new AllButtonsException("Unable to unzip resources into user home directory");
            }
        } else {
            try {

                ResourceFiles.copyProgramResources();
            } catch (final IOException ex) {
                throw new AllButtonsException("Unable to copy file resources in application mode", ex);
            }

        }
    }

    /**
     * Sets up the cross platform look and feel with the default icon size
     */
    public static void configureLookAndFeel() {

        // These settings are made before the look and feel is installed below.
        UIManager.put("Application.useSystemFontSettings", Boolean.TRUE);
        Options.setDefaultIconSize(new Dimension(18, 18));

        final String lookAndFeel = Options.getCrossPlatformLookAndFeelClassName();

        try {
            UIManager.setLookAndFeel(lookAndFeel);

        } catch (final Exception ex) {
            // A failure is logged and swallowed, so the previous look and feel stays in place.
            logger.error("Unable to set the look and feel", ex);
        }
    }

    /**
     * Determines if the user file resources need to be updated. This depends on if a new build has been deployed
     * (checks the build time in the application bundle against the build time in the user resource file)
     */
    public static void refreshFileResources() {

        final ApplicationRunTimeEnvironment runTimeEnvironment = AppSession.getInstance().getRunTimeEnvironment();

        // nothing to do in the default environment
        if (runTimeEnvironment == ApplicationRunTimeEnvironment.DEFAULT) {

            return;
        } else {
            if (ResourceFiles.hasUserResources()) {

                // Both build times are trimmed to empty, so a null or padded value compares as "".
                // A missing stored time against a non-empty bundle time counts as changed and
                // triggers a refresh.
                final String programBuildTime = StringUtils.trimToEmpty(ResourceBundleHolder.getBundle().getString(
                        "application.buildtime"));

                final String userResourcesBuildTime = StringUtils.trimToEmpty(BuildInfo.readBuildTime());

                if (programBuildTime.equals(userResourcesBuildTime)) {
                    logger.info("file resources is up to date");
                } else {

                    prepareFileResources();
                    // This is recorded only after prepareFileResources returns. If that throws,
                    // the old time is kept and the next start retries.
                    BuildInfo.saveBuildTime();

                }
            } else {
                prepareFileResources();
            }
        }
    }
}
