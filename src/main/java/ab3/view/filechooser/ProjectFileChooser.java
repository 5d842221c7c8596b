package ab3.view.filechooser;

import javax.swing.JFileChooser;

import unnamed.ProjectFileFilter;

/**
 * The Class ProjectFileChooser.
 */
public class ProjectFileChooser extends JFileChooser {

    /** The extension of project files. */
    private static final String FILE_EXTENSION = "abn";
    
    /**
     * Adds the project file filter to the chooser.
     */
    protected void init(){
        // Besides being listed, the added filter becomes the active one; the accept-all filter
        // stays selectable.
        addChoosableFileFilter(new ProjectFileFilter());

    }

}
