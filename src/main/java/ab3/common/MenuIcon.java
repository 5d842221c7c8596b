/*
 * Serializable holder for one icon's folder name, its layer list and a composed image with that
 * image's width and height. It only stores and returns what callers set, with no checks or
 * derivation.
 */
package ab3.common;

import java.io.Serializable;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * An icon of the icons resource folder: its folder name, its layers and the image composed of them.
 */
public class MenuIcon implements Serializable {

    private String idName;

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getLayers.
     */
    private List<Layer> layers;

    private ImageIcon imageIcon;

    /**
     * Width and height start at 0 and are not read from imageIcon here, so they match it only when
     * callers set them so.
     */
    private int width;

    private int height;

    public String getIdName() {
        return this.idName;
    }

    public void setIdName(final String idName) {
        this.idName = idName;
    }

    public List<Layer> getLayers() {
        return this.layers;
    }

    public void setLayers(final List<Layer> layers) {
        this.layers = layers;
    }

    public ImageIcon getImageIcon() {
        return this.imageIcon;
    }

    public void setImageIcon(final ImageIcon imageIcon) {
        this.imageIcon = imageIcon;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }
}
