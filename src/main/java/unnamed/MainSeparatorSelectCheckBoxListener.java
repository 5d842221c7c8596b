package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events unchanged to GeneralPreferencesPanel.dispatchMainSeparatorSelectAction for the panel given at
 * construction.
 */
public final class MainSeparatorSelectCheckBoxListener implements ActionListener {
    private GeneralPreferencesPanel panel;

    public MainSeparatorSelectCheckBoxListener(GeneralPreferencesPanel p) {
        panel = p;
    }

    public final void actionPerformed(ActionEvent e) {
        GeneralPreferencesPanel.dispatchMainSeparatorSelectAction(panel, e);
    }
}
