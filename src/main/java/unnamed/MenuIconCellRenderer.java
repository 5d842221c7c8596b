package unnamed;

import ab3.common.MenuIcon;
import ab3.view.combobox.MenuIconComboBox;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * 
 * This is the custom renderer for each list item in the MenuIcon combo box.
 * The renderer shows the image of each menu icon in the combo.
 * 
 */
public final class MenuIconCellRenderer extends JLabel implements ListCellRenderer {

	private MenuIconComboBox comboBox;

	/**
	 * Customs cell renderer constructor
	 * 
	 * @param box
	 *            The combo box being rendered
	 * 
	 */
	public MenuIconCellRenderer(MenuIconComboBox box) {
		super();
		comboBox = box;

		// Must be opaque, or the selection background set below is not painted.
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.CENTER);

	}

	/**
	 * This method is used to set an icon to be displayed in the JCombo box.
	 * 
	 * @param list
	 *            The JList supported.
	 * @param value
	 *            The object value available.
	 * @param index
	 *            The current index.
	 * @param isSelected
	 *            True if selected.
	 * @param cellHasFocus
	 *            True cell has the focus.
	 * @see ListCellRenderer#getListCellRendererComponent
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		// The same label is reused for every cell, so both colours must be reset on each call.
		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		// An empty model returns the label with its colours set and no icon change.
		if (comboBox.getModel().getSize() == 0) {
			comboBox.logger.warn("No icons loaded in the menu icon combo box");
			return this;
		}

		// Every list value must be a MenuIcon.
		MenuIcon menuIcon = (MenuIcon) value;

		Icon icon = menuIcon.getImageIcon();

		setIcon(icon);

		return this;

	} // end of getListCellRendererComponent()

}
