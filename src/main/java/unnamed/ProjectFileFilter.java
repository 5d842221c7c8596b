package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.apache.commons.lang.StringUtils;

/**
 * File Filter used to filter application projects.
 * 
 */
public final class ProjectFileFilter extends FileFilter {

    /**
     * Whether the given file should be accepted or not.
     * 
     * @param file The file in question.
     * @return true if the file should be accepted, false otherwise.
     */
    public final boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = StringUtils.trimToEmpty(file.getName());
        String lcName = name.toLowerCase();
        if (lcName.endsWith(".abn")) {
            return true;
        }
        return false;
    }

    /**
     * The description of this filter.
     * 
     * @return String containing "*.abn".
     */
    public final String getDescription() {
        return "*.abn";
    }
}
