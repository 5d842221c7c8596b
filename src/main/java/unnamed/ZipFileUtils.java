package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Single-entry zip helpers. A failure to write or read is rethrown unchecked; isZipFile gives false.
 */
public class ZipFileUtils {

	private static Logger logger = Logger.getLogger(ZipFileUtils.class);
	private static String TEMP_SUFFIX = ".tmp";

	/**
	 * Write the string to the specified zip file. The utility uses ZipOutputstream from java.util.zip.
	 * 
	 * @param zipFile
	 * 
	 * @param str
	 */
	public static void writeZipFile(File zipFile, String str) {
		// The string is written to "<zip path>.tmp" first and then streamed into one entry named
		// after the zip file itself. readZipContent uses the same temporary name, so the two must
		// not run on the same path at once.
		File tmpFile = new File(zipFile.getAbsolutePath() + ZipFileUtils.TEMP_SUFFIX);
		ZipOutputStream out = null;
		FileInputStream in = null;
		try {
			ResourceFiles.writeText(tmpFile, str);

			// Create a buffer for reading the files
			byte[] buf = new byte[1024];

			out = new ZipOutputStream(new FileOutputStream(zipFile));

			String filename = zipFile.getName();
			ZipEntry zipentry = new ZipEntry(filename);
			out.putNextEntry(zipentry);

			in = new FileInputStream(tmpFile);

			// Transfer bytes from the file to the ZIP file
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			// Complete the entry
			out.closeEntry();
			in.close();

			// Complete the ZIP file
			out.close();
			FileUtils.forceDelete(tmpFile);

		} catch (Exception e) {
			throw ZipFileUtils.<RuntimeException> sneakyThrow(e);
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
			FileUtils.deleteQuietly(tmpFile);
		}
	}

	/**
	 * Returns true only if the file opens as a zip and has at least one entry. An empty zip or an
	 * unreadable file gives false.
	 */
	public static boolean isZipFile(File file) {
		boolean result = false;
		try (ZipFile zipFile = new ZipFile(file)) {
			// read the zip file contents
			Enumeration en = zipFile.entries();
			while (en.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) en.nextElement();
				String zipEntryName = zipEntry.getName();
				logger.info("Zip contains: " + zipEntryName);
				result = true;
			}
		} catch (IOException e) {
			logger.info("Unable to open file as zip...");
		}
		return result;

	}

	/**
	 * @param sourceFile
	 * @return the content of the first zip entry, or null if the file is missing or has no entry
	 */
	public static String readZipContent(File sourceFile) throws IOException {

		String result = null;
		ZipInputStream zis = null;
		FileOutputStream fos = null;
		File newFile = null;
		try {
			// A missing path or a directory returns null without throwing.
			if (!sourceFile.isFile()) {
				logger.error("Unable to find file: " + sourceFile.getAbsolutePath());
				return result;
			}

			zis = new ZipInputStream(new FileInputStream(sourceFile));
			ZipEntry zipEntry = zis.getNextEntry();
			// A file that is not a zip yields no entry here and returns null.
			if (zipEntry == null) {
				logger.info("Project is not in zip format");
				zis.close();
				return result;
			}

			// extract the first entry to a temporary file next to the source file
			newFile = new File(sourceFile.getAbsolutePath() + ZipFileUtils.TEMP_SUFFIX);
			fos = new FileOutputStream(newFile);

			int len;
			byte[] buffer = new byte[1024];
			while ((len = zis.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}

			fos.close();
			zis.close();

			// read the file content
			String str = ResourceFiles.readFileToString(newFile);
			
			// remove the temporary file
			FileUtils.forceDelete(newFile);
			
			result = str;
		} catch (Exception e) {
			throw ZipFileUtils.<RuntimeException> sneakyThrow(e);
		} finally {
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(zis);
			FileUtils.deleteQuietly(newFile);
		}
		return result;

	}

	/**
	 * rethrow the exception unchanged without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
