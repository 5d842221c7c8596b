package unnamed;

import ab3.view.dialog.TemplatesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to the 'cancel' button of the templates dialog.
 */
public final class TemplatesDialogCancelButtonListener implements ActionListener {

    private TemplatesDialog dialog;

    public TemplatesDialogCancelButtonListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every click is forwarded unchanged to the dialog fixed at construction.
        dialog.cancelButtonActionPerformed(e);
    }
}
