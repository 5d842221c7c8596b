package unnamed;

import ab3.view.dialog.TemplatesDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to the 'OK' button of the templates dialog.
 */
public final class TemplatesDialogOkButtonListener implements ActionListener {

    private TemplatesDialog dialog;

    public TemplatesDialogOkButtonListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Every action event is forwarded unchanged to the dialog fixed at construction.
        dialog.okButtonActionPerformed(e);
    }
}
