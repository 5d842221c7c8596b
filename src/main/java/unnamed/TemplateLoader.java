/*
 * Scans the templates folder under the resources directory and returns one TemplateInfo per
 * subdirectory. Each pairs the first AbnFileFilter match with an icon built from the first
 * PngFilenameFilter match.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Utility class to allow loading of template information.
 */

public final class TemplateLoader {

    public static List loadTemplates() {
        List templates = new ArrayList();
        TemplateInfo tmplInfo;
        ImageIcon imgIcon;

        File templateFiles = new File(ResourceFiles.getResourcesDir(), "templates");
        File abnFile = null;
        File pngFile = null;

        // Plain files directly in the templates folder are skipped, and listFiles gives no fixed
        // order, so the list is unsorted.
        for (File resourceDir : templateFiles.listFiles()) {
            if (resourceDir.isDirectory()) {
                // each template directory holds the template file and its preview image
                abnFile = ResourceFiles.findFirstMatch(resourceDir, new AbnFileFilter());
                pngFile = ResourceFiles.findFirstMatch(resourceDir, new PngFilenameFilter());

                imgIcon = new ImageIcon(FileUrls.toUrl(pngFile));

                tmplInfo = new TemplateInfo();
                tmplInfo.file = abnFile;
                tmplInfo.icon = imgIcon;
                templates.add(tmplInfo);
            }
        }

        return templates;
    }

}
