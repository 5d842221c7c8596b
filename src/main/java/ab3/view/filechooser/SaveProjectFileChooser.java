package ab3.view.filechooser;

import unnamed.ResourceBundleHolder;

/**
 * The Class SaveProjectFileChooser.
 */
public class SaveProjectFileChooser extends ProjectFileChooser {

    /**
     * Instantiates a new save project file chooser.
     */
    public SaveProjectFileChooser() {
        super();
        setDialogTitle(ResourceBundleHolder.getBundle().getString("filechooser.saveasproject.title"));
        // ProjectFileChooser does not call init() itself, so each subclass calls it after setting
        // its title.
        init();
    }

}
