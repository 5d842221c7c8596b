/*
 * Passes each mouse click on the sub menu separator colour hex field to the panel's
 * subMenuSeparatorColourHexFieldMouseClicked. No other mouse event reaches the panel.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class SubMenuSeparatorColourHexFieldMouseListener extends MouseAdapter {

    public SubMenuSeparatorColourHexFieldMouseListener(GeneralPreferencesPanel p) {
    	panel = p;
    }

    @Override
	public final void mouseClicked(MouseEvent me) {
    	panel.subMenuSeparatorColourHexFieldMouseClicked(me);
    }
    
    private GeneralPreferencesPanel panel; 
}
