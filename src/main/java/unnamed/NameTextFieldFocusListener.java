package unnamed;

import ab3.view.MenuItemPreferencesPanel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is handled; it is passed unchanged to the panel's nameTextFieldFocusLost.
 */
public final class NameTextFieldFocusListener extends FocusAdapter{
	public NameTextFieldFocusListener(MenuItemPreferencesPanel panel) {
		this.panel = panel;
	}
	private MenuItemPreferencesPanel panel;
	@Override
	public final void focusLost(FocusEvent event) {
		panel.nameTextFieldFocusLost(event);
	}
}
