package unnamed;

import ab3.context.ApplicationContext;
import ab3.util.LicenseHelper;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Utility methods and data for accessing build time information.
 * 
 */
public class BuildInfo {

    /**
     * Initialize the global BuildTime
     */
    public static void init() {
		ResourceBundle res = ResourceBundleHolder.getBundle();
		String buildTime = res.getString("application.buildtime");
    	buildTime = StringUtils.trimToEmpty(buildTime);
		AppSession.getInstance().setBuildTime(buildTime);

		// Apply any stored license information
		LicenseHelper.applyStoredLicense();
		
        // Determine whether we are a running in a web start process
        ApplicationContext.ApplicationRunTimeEnvironment runEnv;
        File cwd = ResourceFiles.getProgramResourcesDir();
        if (cwd.isDirectory()) {
            log.info("Running in default application mode...");                    	
            runEnv = ApplicationContext.ApplicationRunTimeEnvironment.DEFAULT;
        } else {
            log.info("Running in web start mode...");                    	
            runEnv = ApplicationContext.ApplicationRunTimeEnvironment.WEB_START;
        }
        AppSession.getInstance().setRunTimeEnvironment(runEnv);
    }

    /**
     * Reads the build time information from the properties.
     *
     * @return String containing BuildTime information.
     */
    public static String readBuildTime() {
        Properties ps = null;
        try {
			ps = ResourceFiles.loadProperties();
		} catch (IOException e) {
			log.info("Unable to load the application properties", e);
			return null;
		}
        String buildTime = ps.getProperty("application.buildtime");
        return buildTime;
    }

    /**
     * Saves the build time information to the properties.
     */
    public static void saveBuildTime() {
        String buildTime = AppSession.getInstance().getBuildTime();
        Properties ps = new Properties();
        ps.setProperty("application.buildtime", buildTime);
    	try {
			ResourceFiles.saveProperties(ps);
		} catch (IOException e) {
			log.error("Error saving application properties", e);
		}
    }
    
    private static Logger log = Logger.getLogger(BuildInfo.class.getName());
}
