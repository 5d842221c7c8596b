package unnamed;

import ab3.common.MenuDisplayPreferences;
import ab3.common.MenuItem;
import ab3.common.WebMenu;
import ab3.project.Project;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.zip.ZipException;

import javax.swing.ImageIcon;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Utility class for loading and saving projects.
 * 
 */
public class ProjectIO {

	private static Logger log = Logger.getLogger(ProjectIO.class);
	
    /**
     * Save the project to the given file.
     * 
     * @param f
     *            file to save the project to.
     * @param proj
     *            project to save.
     */
    public static void save(File f, Project proj) {
        assert (proj != null);
        String name = new File(f.getAbsoluteFile().getParent(), ResourceFiles.stripExtension(f.getName())).getPath();
       
        final XStream xs = new XStream();
        String xml = xs.toXML(proj);
        
        name = name + ".abn";
        f = new File(name);
        ZipFileUtils.writeZipFile(f, xml);
    }
    
    private static XStream createXStream() {
    	XStream xs = new XStream(new DomDriver());
    	xs.allowTypesByWildcard(new String[] {"ab3.**"});
    	xs.allowTypes(new Class[] {ImageIcon.class});
        xs.registerConverter(new WebFontConverter());
        xs.registerConverter(new MenuItemConverter());
    	xs.registerConverter(new MouseDisplayPreferencesConverter());
    	return xs;
    }

    /**
     * Load a project from a file.
     * 
     * @param f
     *            to load the project from.
     * @return Loaded project.
     */
    @SneakyThrows
    public static Project load(File f) throws FileNotFoundException {
        assert (f.isFile());
        
        Project proj = loadZipped(f, createXStream());
        if (proj == null) {
	        // Not a zipped project: read the file as plain XML
	        final XStream xs = createXStream();
	        
	        try (InputStream fis = new FileInputStream(f)) {
	            proj = (Project) xs.fromXML(fis);
	        }
        }
        
        return proj;
    }
    
    /**
     * Loads a zipped project file.
     * 
     * @param f File to load the project from.
     * @param xs XStream used to decode the file.
     * @return Loaded project or null.
     */
    private static Project loadZipped(File f, XStream xs) {
    	try {
    		if (!ZipFileUtils.isZipFile(f)) {
    			return null;
    		}
    		String txt = ZipFileUtils.readZipContent(f);
    		if (StringUtils.isBlank(txt)) {
    			return null;
    		}
    		Project proj = (Project)xs.fromXML(txt);
    		return proj;
    	} catch (ZipException e) {
    		log.info("Project file is not recognised as zip file", e);
    	} catch (IOException e) {
    		log.info("Project file is not recognised as zip file", e);
    	}
    	return null;
    }

    /**
     * Create a new, empty project.
     * 
     * @return The new project.
     */
    public static Project createNewProject() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		InputStream is = cl.getResourceAsStream("new_project.abn");
		Project proj = null;
		try {
	    	final XStream xs = createXStream();
	        proj = (Project) xs.fromXML(is);
		} catch (Exception e) {
			log.error("Error opening default new project", e);
			
			// Construct fall back new project
			proj = new Project();
			final WebMenu newMnu = new WebMenu();
			proj.setWebMenu(newMnu);
			final MenuItem rootItem = MenuItemUtils.createNamedButton("root");
			final List<MenuItem> rootItems = new ArrayList<MenuItem>();
			rootItems.add(MenuItemUtils.createNamedButton("Home"));
			rootItem.setMenuItems(rootItems);
			newMnu.setMenuItem(rootItem);
	        final MenuDisplayPreferences prefs = new MenuDisplayPreferences();
	        newMnu.setMenuDisplayPreferences(prefs);
		} finally {
			IOUtils.closeQuietly(is);
		}
		proj.setCreationDate(new Date());
		ResourceBundle res = ResourceBundleHolder.getBundle();
		proj.setVersion(res.getString("application.version"));
        return proj;
    }
}
