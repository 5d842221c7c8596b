/*
 * Encodes an AWT image by acting as its ImageConsumer: produce starts the image source and blocks
 * until imageComplete or a write failure releases it through finishWaiting. Pixels are converted
 * to default RGB ints and passed to the subclass, which gets onDimensions once before any pixels,
 * then writePixels calls, then finish after the last; a stored failure is rethrown by produce on
 * the calling thread.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

public abstract class ImageEncoder implements ImageConsumer {
    protected OutputStream output;
    private ImageProducer producer;
    private int width;
    private int height;
    private int hints;
    /**
     * Set on the first delivery so onDimensions runs once and the buffering choice is made once.
     */
    private boolean started;
    /**
     * True while produce is blocked; cleared only by finishWaiting.
     */
    private boolean waiting;
    private IOException error;
    private static final ColorModel RGB_MODEL;
    private boolean useBuffer;
    /**
     * Whole image as RGB ints, width times height, used when pixels may arrive out of order.
     */
    private int buffer[];

    private ImageEncoder(ImageProducer producer, OutputStream output) {
        width = -1;
        height = -1;
        hints = 0;
        started = false;
        useBuffer = false;
        this.producer = producer;
        this.output = output;
    }

    public ImageEncoder(Image image, OutputStream output) {
        this(image.getSource(), output);
    }

    abstract void onDimensions(int width, int height);

    abstract void writePixels(int x, int y, int w, int h, int pixels[], int offset, int scansize);

    abstract void finish() throws IOException;

    public final synchronized void produce() throws IOException {
        waiting = true;
        error = null;
        // The producer may deliver pixels during this call or later on another thread; either way
        // the loop below waits until waiting is false.
        producer.startProduction(this);
        do {
            if (!waiting) {
                break;
            }
            try {
                // wait releases this object's lock so finishWaiting can acquire it; an interrupt
                // does not end the wait.
                wait();
            }
            catch (InterruptedException ignored) {
            }
        } while (true);
        if (error != null)
            throw error;
        else
            return;
    }

    private void deliverPixels(int x, int y, int w, int h, int pixels[], int offset, int scansize)
            throws IOException {
        if (!started) {
            started = true;
            // width and height come from setDimensions, which must have run before the first
            // pixels arrive.
            onDimensions(width, height);
            // Without top-down, left-to-right delivery the whole image is collected first
            if ((hints & TOPDOWNLEFTRIGHT) == 0) {
                useBuffer = true;
                buffer = new int[width * height];
            }
        }
        if (useBuffer) {
            // Copies each row into the full-size buffer; for width 4, the run at x 1, y 2 starts
            // at buffer index 1 + 2 * 4 = 9.
            for (int row = 0; row < h; row++)
                System.arraycopy(pixels, offset + row * scansize, buffer, x + (y + row) * width, w);

        } else {
            writePixels(x, y, w, h, pixels, offset, scansize);
        }
    }

    private synchronized void finishWaiting() {
        waiting = false;
        notifyAll();
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setProperties(Hashtable properties) {
    }

    public void setColorModel(ColorModel model) {
    }

    public void setHints(int hints) {
        this.hints = hints;
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, byte pixels[], int offset, 
            int scansize) {
        int rgbPixels[] = new int[w];
        for (int row = 0; row < h; row++) {
            int rowStart = offset + row * scansize;
            // Masking turns the signed byte into a palette index from 0 to 255, so byte -1 looks
            // up entry 255.
            for (int col = 0; col < w; col++)
                rgbPixels[col] = model.getRGB(pixels[rowStart + col] & 0xff);

            try {
                deliverPixels(x, y + row, w, 1, rgbPixels, 0, w);
            }
            catch (IOException e) {
                error = e;
                finishWaiting();
                return;
            }
        }

    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, int pixels[], int offset, 
            int scansize) {
        // Only the exact default RGB model instance is passed through unconverted; any other model
        // is converted one row at a time.
        if (model == RGB_MODEL)
            try {
                deliverPixels(x, y, w, h, pixels, offset, scansize);
            }
            catch (IOException e) {
                error = e;
                finishWaiting();
            }
        else {
            int rgbPixels[] = new int[w];
            for (int row = 0; row < h; row++) {
                int rowStart = offset + row * scansize;
                for (int col = 0; col < w; col++)
                    rgbPixels[col] = model.getRGB(pixels[rowStart + col]);

                try {
                    deliverPixels(x, y + row, w, 1, rgbPixels, 0, w);
                }
                catch (IOException e) {
                    error = e;
                    finishWaiting();
                    return;
                }
            }

        }
    }

    public void imageComplete(int status) {
        producer.removeConsumer(this);
        if (status == IMAGEABORTED) {
            error = new IOException("image aborted");
        } else {
            try {
                // A buffered image is written in a single call here, then the buffer is released.
                if (useBuffer) {
                    writePixels(0, 0, width, height, buffer, 0, width);
                    buffer = null;
                    useBuffer = false;
                }
                finish();
            }
            catch (IOException e) {
                error = e;
            }
        }
        // Runs for every status so produce always wakes, even after an abort or a failed write.
        finishWaiting();
    }

    static {
        RGB_MODEL = ColorModel.getRGBdefault();
    }
}
