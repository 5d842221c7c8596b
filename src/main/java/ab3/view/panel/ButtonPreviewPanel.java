/*
 * Holds a button image and draws it as a small preview on top of the panel's normal painting. On
 * every paint with an image set, drawImage writes the image through ImageUtils.writeJpg to a file
 * in the render directory. It then reads that file back with ImageIO, waits for it and draws the
 * result scaled to 40 by 40.
 */
package ab3.view.panel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import unnamed.ImageUtils;
import unnamed.ResourceFiles;

/**
 * The Class ButtonPreviewPanel.
 */
public class ButtonPreviewPanel extends JPanel {

    /** The button image. */
    private BufferedImage buttonImage;

    /**
     * Instantiates a new button preview panel.
     */
    public ButtonPreviewPanel() {
        super();
        setOpaque(true);
    }

    /**
     * Gets the buttonImage.
     * 
     * @return the buttonImage
     */
    public BufferedImage getButtonImage() {
        return buttonImage;
    }

    /**
     * Sets the buttonImage.
     * 
     * @param buttonImage the buttonImage to set
     */
    public void setButtonImage(BufferedImage buttonImage) {
        this.buttonImage = buttonImage;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

    }

    /* (non-Javadoc)
    * @see java.awt.Component#paint(java.awt.Graphics)
    */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // The preview is drawn after super.paint, so the background, border and children painted
        // there cannot cover it.
        drawImage(g);
    }

    /**
     * Draw image.
     *
     * @param g the graphics context
     */
    private void drawImage(Graphics g) {
        // With no image set, only the normal painting happens.
        if (this.buttonImage == null) {
            return;
        }

        // The same file name is used on every paint, so each paint overwrites the previous render.
        File file = new File(ResourceFiles.getRenderDir(), "_render");
        try {
            ImageUtils.writeJpg(file, this.buttonImage);
        } catch (IOException ex) {
            Logger.getLogger(ButtonPreviewPanel.class.getName())
                    .log(Level.SEVERE, null, ex);
        }

        BufferedImage previewImage = null;

        try {
            previewImage = ImageIO.read(file);
        } catch (IOException ex) {
            Logger.getLogger(ButtonPreviewPanel.class.getName()).log(
                    Level.SEVERE, null, ex);
        }
        // super.paint has already filled this pass, so the white background only shows from the
        // next paint.
        setBackground(Color.WHITE);

        ImageUtils.waitForImage(previewImage);
        // The image is stretched into a 40 by 40 square at the top-left corner whatever its size;
        // an 80 by 20 image becomes 40 by 40.
        g.drawImage(previewImage, 0, 0, 40, 40, this);
    }
}
