package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

public final class ResourceBundleHolder {
    // used to store a reference to the ResourceBundle
    private static ResourceBundle bundle;

    /**
     * @return the ResourceBundle for all messages.
     */
    public static ResourceBundle getBundle() {
        if (bundle != null) {
            return bundle;
        }

        // Loaded once with the default locale at first call; later locale changes are not picked
        // up.
        return bundle = ResourceBundle.getBundle("messages", Locale.getDefault());
    }
}
