/*
 * Public-field holder pairing a template file with an icon; TemplateLoader fills both.
 */
package unnamed;

import java.io.File;

import javax.swing.ImageIcon;

public class TemplateInfo {
    public File file;
    public ImageIcon icon;
}
