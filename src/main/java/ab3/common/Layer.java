package ab3.common;

import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * One image layer of a menu icon. A colour-editable layer is tinted with the item's icon colour.
 */
public class Layer implements Serializable {

    private ImageIcon imageIcon;

    private boolean isColourEditable;

    public ImageIcon getImageIcon() {
        return this.imageIcon;
    }

    public void setImageIcon(final ImageIcon imageIcon) {
        this.imageIcon = imageIcon;
    }

    public boolean isIsColourEditable() {
        return this.isColourEditable;
    }

    public void setIsColourEditable(final boolean isColourEditable) {
        this.isColourEditable = isColourEditable;
    }
}
