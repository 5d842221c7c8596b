package ab3.view.filechooser;

import javax.swing.JFileChooser;

import unnamed.ResourceBundleHolder;

/**
 * The Class ExportDirectoryChooser, for selecting a directory for export of resources.
 */
public class ExportDirectoryChooser extends JFileChooser {

    /**
     * Instantiates a new export directory chooser.
     */
    public ExportDirectoryChooser() {
        super();
        setDialogTitle(ResourceBundleHolder.getBundle().
                getString("filechooser.exportmenu.title"));
        // Only folders can be picked, so the selected file is the export target folder itself.
        setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }
}
