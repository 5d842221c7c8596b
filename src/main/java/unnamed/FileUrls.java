package unnamed;

import ab3.exception.AllButtonsException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 * Utility class for dealing with file URLs
 */
public class FileUrls {
    /**
     * Returns a file URL for the given file. The file must be a regular file.
     */
    public static String toFileUrl(File file) {
        // Checked only when assertions are enabled; otherwise any path is turned into a URL.
        assert file.isFile();
        return file.toPath().toUri().toString();
    }

    /**
     * Converts the file to a URL, wrapping a MalformedURLException in an AllButtonsException.
     */
    public static URL toUrl(File file) {
        URL url = null;

        try {
            url = file.toURI().toURL();
        }
        catch (MalformedURLException e) {
            // Callers see an AllButtonsException instead of the checked exception.
            throw new AllButtonsException("Unable to load templates", e);
        }

        return url;
    }
}
