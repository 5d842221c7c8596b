package unnamed;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.lang.StringUtils;

/**
 *	File filter for images used for menu icons. 
 */
final class IconGifFilter implements FilenameFilter {

	/**
	 *  Determines whether a file matches this filter.
	 *  
	 *  @param dir Directory the file is contained in.
	 *  @param filename Name of file that may match this filter.
	 *  @return True if the filename matches the optimised file name format (ends in "_0.gif" or "_1.gif").
	 */
	public final boolean accept(File dir, String filename) {
		final String trimmed = StringUtils.trimToEmpty(filename);
		final String str = trimmed.toLowerCase();
		if (str.endsWith("_1.gif")) {
			return true;
		} else if (str.endsWith("_0.gif")) {
			return true;
		} else {
			return false;
		}
	}
}
