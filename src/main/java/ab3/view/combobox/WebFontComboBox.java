/*
 * Combo box whose cells are drawn by a WebFontListCellRenderer that is given this box; the
 * renderer is installed only by initialise.
 */
package ab3.view.combobox;

import javax.swing.JComboBox;

import org.apache.log4j.Logger;

import unnamed.WebFontListCellRenderer;

public class WebFontComboBox extends JComboBox {

    public Logger logger = Logger.getLogger(getClass().getName());

    public void initialise() {
        this.setRenderer(new WebFontListCellRenderer(this));
    }
}
