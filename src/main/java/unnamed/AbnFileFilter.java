package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * {@link java.io.FilenameFilter} specifically for .ABN files.
 */
public final class AbnFileFilter implements FilenameFilter {

    /**
     * Filter the file and return true if it is an ABN file.
     *
     * @param dir  the directory the file lives in
     * @param name the filename
     * @return true if this is a ABN file
     */
    public final boolean accept(File dir, String name) {
        // Case-insensitive suffix match, e.g. "MENU.ABN" passes; dir is ignored.
        if (name.toLowerCase().endsWith(".abn")) {
            return true;
        }
        return false;
    }
}
