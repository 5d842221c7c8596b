/*
 * Forwards each action event unchanged to mainTextAlignLeftToggleButtonActionPerformed on the
 * GeneralPreferencesPanel given at construction, and keeps no other state.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class MainTextAlignLeftListener implements ActionListener {
    private GeneralPreferencesPanel panel;

    public MainTextAlignLeftListener(GeneralPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        panel.mainTextAlignLeftToggleButtonActionPerformed(e);
    }
}
