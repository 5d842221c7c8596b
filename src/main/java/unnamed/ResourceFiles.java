/*
 * Manages the application home folder under the user's home directory and the resource files kept
 * there. Bundled resources reach that folder by copying the working-directory folder or by
 * unzipping a classpath archive, and both paths delete the old user copy first. Lookups prefer the
 * working-directory resources over the user copy. Further helpers read and write text, HTML,
 * properties and whole files. Several methods turn IOException into an undeclared throw through
 * sneakyThrow.
 */
package unnamed;

import ab3.exception.AllButtonsException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.channels.FileChannel;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ResourceFiles {
	private static Logger logger = Logger.getLogger(ResourceFiles.class);
	/**
	 * This is called to copy the program resources that ship with the program into user home folder.
	 */
	public static void copyProgramResources() throws IOException {
		// The check runs before anything is deleted, so a missing program folder leaves the
		// existing user copy untouched.
		if(!getProgramResourcesDir().isDirectory()) {
			throw new FileNotFoundException("Cannot find program file resources directory: " + getProgramResourcesDir().getAbsolutePath());
		}
		// The old user copy is removed before the copy so files dropped from the program directory
		// do not linger after it.
		deleteUserResources();
		
		
		try {
			FileUtils.copyDirectory(getProgramResourcesDir(), getUserResourcesDir());
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}
	
	public static File getProgramResourcesDir() {
		// Resolved against the process working directory, not the application home.
		return new File("file_resources");
	}
	
	private static File getUserResourcesDir() {
		return new File(getAppHomeDir(), "file_resources");
	}
	
	/**
	 * Returns true only when the user folder exists and has at least one entry; a null listing
	 * from an I/O error counts as empty.
	 */
	public static boolean hasUserResources() {
		if(!getUserResourcesDir().isDirectory()) { return false;}
		
		File[] subFiles;
		
		if (( subFiles = getUserResourcesDir().listFiles()) == null || subFiles.length == 0) {
			return false;
		}
		
		return true;
	}
	
	public static boolean isEmptyDirectory(File dir) {
		// The assert only runs with -ea. A path that is not a directory makes listFiles return
		// null, so it is reported as empty.
		assert dir.exists();
		File[] subFiles;
		
		if (( subFiles = dir.listFiles()) == null || subFiles.length == 0) {
			return true;
		}
		
		return false;
	}
	
	public static boolean extractResourcesZip() {
		// The archive is looked up on the classpath through the thread's context class loader.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("file_resources.zip");
		
		if(inputStream == null) { 
			logger.error("Unable to find resources jar file, file_resources.zip");
			return false;
		}
		
		// mkdirs below returns false when the folder already exists, so a leftover folder that
		// could not be deleted makes extraction fail.
		deleteUserResources();
		
		File userResources = new File(getAppHomeDir(), "file_resources");
		if(!userResources.mkdirs()) {
			logger.error("Unable to unzip resources into user home directory:" + userResources.getAbsolutePath());
			IOUtils.closeQuietly(inputStream);
			return false;
		}
		
		try {
			// The stream is closed inside unzip, since closing the ZipInputStream closes the
			// wrapped stream. Files written before a failure stay on disk.
			unzip(inputStream, userResources);
		} catch (IOException e) {
			logger.error("Unable to unzip resources jar into user home resources directory", e);
			return false;
		}
		
		return true;
	}
	
	private static void deleteUserResources() {
		File userResources = new File(getAppHomeDir(), "file_resources");
		// The missing-folder case is only logged; deleteQuietly does nothing for a path that does
		// not exist.
		if(!userResources.isDirectory()) {
			logger.info("File resources directory not found: " + userResources.getAbsolutePath());
		}
		logger.info("Deleting file resources directory");
		FileUtils.deleteQuietly(userResources);
	}
	
	
	/**
	 * Trims each line, drops blank lines, and adds two extra line separators before any line
	 * starting "<!-- START" and after any line starting "<!-- END". For example, "
	 * <p>a</p>\n\n<!-- END x -->" becomes "<p>a</p>", a separator, then "<!-- END x -->" followed
	 * by three separators.
	 */
	public static void writeFormattedHtml(File htmlFile, String htmlText) {
		
		try {
			
			BufferedReader reader = new BufferedReader(new StringReader(htmlText));
			
			String line = null;
			StringBuilder sbWriter = new StringBuilder();
			
			String lineSeparator = System.getProperty("line.separator");
			
			while((line = reader.readLine()) != null) {
				line = StringUtils.trimToEmpty(line);

				if(line.startsWith("<!-- START")) {
					sbWriter.append(lineSeparator);
					sbWriter.append(lineSeparator);
				}

				if(StringUtils.isNotEmpty(line)) {
					sbWriter.append(line);
					sbWriter.append(lineSeparator);
				}
				
				if(line.startsWith("<!-- END")) {
					sbWriter.append(lineSeparator);
					sbWriter.append(lineSeparator);
				}
			}
			
			writeText(htmlFile, sbWriter.toString());
			
		}
		catch (IOException e) {
			// sneakyThrow throws on its own; the throw keyword only tells the compiler that this
			// path ends here.
			throw sneakyThrow(e);
		}
	}
	
	public static void writeText(File f, String text) {
		
		// FileWriter replaces any existing content and encodes with the platform default charset.
		try(FileWriter fstream = new FileWriter(f); BufferedWriter out = new BufferedWriter(fstream)){
			out.write(text);
		}
		catch (IOException e) {
			throw sneakyThrow(e);
		}
	}
	
	public static String readFileToString(File f) throws IOException {
		
		try (BufferedReader in = new BufferedReader(new FileReader(f))) {
		
            StringBuilder contents = new StringBuilder();
            
            String strLine = null;
            //Read File Line By Line
            while ((strLine = in.readLine()) != null)   {
                // readLine strips line terminators and none are added back, so a file "a\nb" comes
                // back as "ab".
                contents.append(strLine);
            }

            return contents.toString();
		}
		
	}
	
	public static void copyFile(File sourceFile, File destFile) {		
		try {
			
			logger.debug("Copying source file: " + sourceFile.getAbsolutePath());
			logger.debug("To destination file: " + destFile.getAbsolutePath());
			
			try (FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
					FileChannel destChannel = new FileOutputStream(destFile).getChannel()) {
				// A single transferFrom call copies up to the source size starting at position 0.
				// The destination is truncated when opened by FileOutputStream.
				destChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
			}

		}
		catch (IOException e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Cuts at the last dot, so "image.layer.png" gives "image.layer" and ".hidden" gives the empty
	 * string. A null or blank name throws.
	 */
	public static String stripExtension(String fileName) {
		String layerFile = StringUtils.trimToEmpty(fileName);
		if(StringUtils.isEmpty(layerFile)) { 
			throw new AllButtonsException("Layer file name is empty. Unable to render image");}
		
		int extensionIndex = layerFile.lastIndexOf(".");
		if(extensionIndex < 0) { return layerFile; }
		
		layerFile = layerFile.substring(0, extensionIndex);
		return layerFile;
	}
	
	/** Returns the file path to the application home directory. */
	public static File getAppHomeDir() {
		// Resolves to the ".allbuttons" folder inside the user's home directory.
		File userHomeDirectory = new File(System.getProperty("user.home"));
		return new File(userHomeDirectory, ".allbuttons");
	}
	
	public static File getLicenseFile() {
		return new File(getAppHomeDir(), "license.lic");
	}
	
	public static File getRenderDir() {
		File appHomeDir = getAppHomeDir();
		File renderDir = new File(appHomeDir, "render");
		// The mkdirs result is ignored; it returns false when the folder already exists.
		renderDir.mkdirs();
		return renderDir;
	}
	
	public static File getResourcesDir() {
		File programDir = new File("file_resources");
		// The working-directory copy wins over the user copy. If neither is a directory, an
		// AllButtonsException is thrown.
		if(programDir.isDirectory()) {
			logger.debug("Using file_resources program directory: " + programDir.getAbsolutePath());
			return programDir;
		}
		
		File appHomeDir = getAppHomeDir();
		File resourcesDir = new File(appHomeDir, "file_resources");
		
		if(resourcesDir.isDirectory()) {
			logger.debug("Using file_resources user home directory: " + resourcesDir.getAbsolutePath());
			return resourcesDir;
		}
		
		throw new AllButtonsException("No resources directory found");
	}
	
	public static File getWebDir() {
		// The same path is returned whether or not it exists; the check only decides whether the
		// log line is written.
		File webDir = new File(getResourcesDir(), "web");
		if(webDir.isDirectory()) {
			logger.debug("Using html directory: " + webDir.getAbsolutePath());
			return webDir;
		}
		assert webDir.isDirectory();
		return webDir;
	}
	
	public static File getPreviewHtmlFile() {
		File appHomeDir = getAppHomeDir();
		File tempDir = new File(appHomeDir, "temp");
		
		File menuFile = null;
		
		// The path is built without touching the disk, and the assert below only runs with -ea.
		menuFile = new File(tempDir, "menu.html");

		assert menuFile.isFile();
		
		logger.debug("Using preview html file: " + menuFile.getAbsolutePath());
		return menuFile;
	}
	
	private static void unzip(InputStream inStream, File expandDir) throws IOException {
		
		BufferedOutputStream dest = null;
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inStream));
		try {
			ZipEntry entry;
			while((entry = zis.getNextEntry()) != null) {
				logger.debug("Extracting: " + entry); 
				int count;
				// Each entry is read in 2048-byte chunks until read returns -1 at the end of that
				// entry.
				byte data[] = new byte[2048];

				// Entry names are resolved relative to expandDir, so nested names such as
				// "web/x.html" recreate their folders. Directory entries are created and then
				// skipped.
				File outputFile = new File(expandDir, entry.getName());
				outputFile.getParentFile().mkdirs();

				if(entry.isDirectory()) {
					outputFile.mkdir();
					continue;
				}
				// write the files to the disk
				
				//need to create parent dirs for this file
				outputFile.getParentFile().mkdirs();
				// write files

				FileOutputStream fos = new FileOutputStream(outputFile);
				dest = new BufferedOutputStream(fos, 2048);
				while((count = zis.read(data, 0, 2048)) !=  -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				// Each file's stream is closed before the next entry. The finally block covers an
				// exception in the middle of an entry, and closing an already-closed stream again
				// is quiet.
				dest.close();
			}
			zis.close();
		}
		finally {
			IOUtils.closeQuietly(dest);
			IOUtils.closeQuietly(zis);
		}
	}
	
	public static Properties loadProperties() throws IOException {
		File appHomeDir = getAppHomeDir();
		File applicationProperties = new File(appHomeDir, "application.properties");
		
		Properties props = new Properties();
		
		// A missing properties file yields an empty Properties rather than an error.
		if(!applicationProperties.isFile()) { return props; }
		
		try (FileInputStream in = new FileInputStream(applicationProperties)) {
			props.load(in);
		}
		
		return props;
	}
	
	static void saveProperties(Properties props) throws IOException {
		
		try{
			File appHomeDir = getAppHomeDir();
			File applicationProperties = new File(appHomeDir, "application.properties");
			
			// The old file is removed and then rewritten. store adds "All Buttons" as a comment
			// header and a timestamp line.
			FileUtils.deleteQuietly(applicationProperties);
			try (FileOutputStream out = new FileOutputStream(applicationProperties)) {
				props.store(out, "All Buttons");
			}
		}
		catch (IOException e) {
			throw sneakyThrow(e);
		}
		
		
	}
	
	static File findFirstMatch(File dir, FilenameFilter filter) {
		// Returns null when the path is missing, is not a directory, or has no matching entries.
		if(!dir.exists() || !dir.isDirectory()) {
			if(!dir.exists()) { logger.error("Unable to search directory, does not exist..."); }
			else if(!dir.isDirectory()) { logger.error("Unable to look inside directory, it is not a folder..."); }
			return null;
		}
		
		File[] fileMatches = dir.listFiles(filter);
		
		if(fileMatches == null || fileMatches.length == 0) {
			logger.error("No files matched the file filter");
			return null;
		}
		
		if(fileMatches.length > 1) {
			logger.warn("More than one file found matching filter[" + fileMatches.length + "], selecting first...");
		}
		
		// With several matches, the first element of listFiles is taken; that order is whatever
		// the file system returns.
		File matchedFile = fileMatches[0];
		logger.info("File matched: " + matchedFile.getAbsolutePath());
		return matchedFile;
	}
	
	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic casts are erased at runtime, so the original checked exception propagates
		// unchanged. At call sites T is inferred as an unchecked type, so nothing has to be
		// declared.
		throw (T) thrown;
	}
	
}
