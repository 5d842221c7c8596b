/*
 * Routes each check box action through the static
 * GeneralPreferencesPanel.dispatchSubMenuSeparatorSelectAction, passing the panel given at
 * construction along with the event, rather than calling a handler on the panel itself.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class SubMenuSeparatorSelectCheckBoxListener implements
		ActionListener {

    public SubMenuSeparatorSelectCheckBoxListener(GeneralPreferencesPanel p) {
    	panel = p;
    }
    
	public final void actionPerformed(ActionEvent ae) {
		GeneralPreferencesPanel.dispatchSubMenuSeparatorSelectAction(panel, ae);
	}
    
    private GeneralPreferencesPanel panel; 
}
