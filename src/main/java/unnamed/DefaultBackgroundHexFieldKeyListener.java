package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only released keys, once the typed character is in the field, are handled; each is passed unchanged to the panel's defaultBackgroundHexFieldKeyReleased.
 */
public final class DefaultBackgroundHexFieldKeyListener extends KeyAdapter{
	public DefaultBackgroundHexFieldKeyListener(MenuItemPreferencesPanel panel) {
		this.panel = panel;
	}
	private MenuItemPreferencesPanel panel;
	@Override
	public final void keyReleased(KeyEvent event) {
		panel.defaultBackgroundHexFieldKeyReleased(event);
	}
}
