/*
 * Hands each key release in the sub menu separator colour hex field to the panel's handler, once
 * Swing has already inserted the typed character. Presses and typed keys do nothing.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class SubMenuSeparatorColourHexFieldKeyListener extends KeyAdapter {

    public SubMenuSeparatorColourHexFieldKeyListener(GeneralPreferencesPanel p) {
    	panel = p;
    }

    @Override
	public final void keyReleased(KeyEvent ke) {
    	panel.subMenuSeparatorColourHexFieldKeyReleased(ke);
    }
    
    private GeneralPreferencesPanel panel;
}
