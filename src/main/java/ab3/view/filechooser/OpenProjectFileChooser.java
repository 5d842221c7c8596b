package ab3.view.filechooser;

import unnamed.ResourceBundleHolder;

/**
 * The Class OpenProjectFileChooser.
 */
public class OpenProjectFileChooser extends ProjectFileChooser {

    /**
     * Instantiates a new open project file chooser.
     */
    public OpenProjectFileChooser() {
        super();
        setDialogTitle(ResourceBundleHolder.getBundle().getString("filechooser.openproject.title"));
        // init() must follow super(), because the superclass constructor never adds the project
        // filter.
        init();
    }
}
