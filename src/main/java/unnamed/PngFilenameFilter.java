/*
 * Accepts names ending in ".png" in any letter case, such as "Icon.PNG", and ignores the
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PngFilenameFilter implements FilenameFilter {
    public final boolean accept(File dir, String name) {
        return (name.toLowerCase().endsWith(".png") ? true : false);
    }
}
