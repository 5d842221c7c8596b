/*
 * Passes each mouse click on the sub menu separator colour button, unchanged, to the panel's
 * subMenuSeparatorColourButtonMouseClicked. Presses, releases and movement fall to MouseAdapter's
 * empty methods.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class SubMenuSeparatorColourButtonMouseListener extends MouseAdapter {

    public SubMenuSeparatorColourButtonMouseListener(GeneralPreferencesPanel p) {
    	panel = p;
    }

    @Override
	public final void mouseClicked(MouseEvent me) {
    	panel.subMenuSeparatorColourButtonMouseClicked(me);
    }
    
    private GeneralPreferencesPanel panel; 
}
