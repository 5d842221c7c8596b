/*
 * Combo box whose cells are drawn by a MenuIconCellRenderer that is given this box; the renderer
 * is installed only by initialise.
 */
package ab3.view.combobox;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

import unnamed.MenuIconCellRenderer;

public class MenuIconComboBox extends JComboBox {

    public Logger logger = Logger.getLogger(getClass().getName());

    public void initialise() {
        this.setRenderer(new MenuIconCellRenderer(this));
    }
}
