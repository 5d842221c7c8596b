/*
 * Combo box whose cells are drawn by a ColourGradientCellRenderer, installed only when initialise
 * is called.
 */
package ab3.view.combobox;

import javax.swing.JComboBox;

import unnamed.ColourGradientCellRenderer;

public class ColourGradientComboBox extends JComboBox {

    public void initialise() {
        this.setRenderer(new ColourGradientCellRenderer());
    }
}
