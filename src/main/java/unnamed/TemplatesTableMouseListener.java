/*
 * Forwards each mouse click to the templates dialog's table click handler. Other mouse events keep
 * MouseAdapter's empty defaults and are ignored.
 */
package unnamed;

import ab3.view.dialog.TemplatesDialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class TemplatesTableMouseListener extends MouseAdapter {

    private TemplatesDialog dialog;

    public TemplatesTableMouseListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        dialog.templatesTableMouseClicked(e);
    }
}
