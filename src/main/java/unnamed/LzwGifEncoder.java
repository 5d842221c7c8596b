/*
 * Collects the ARGB pixels passed to the overridden hooks and writes them as one GIF89a image.
 * onDimensions allocates the pixel array and writePixels fills it. finish then builds a palette of
 * up to 256 colours, merging pixels with alpha below 128 into one transparent entry, and calls
 * encode. compress reads palette indices through nextPixelIndex and looks up repeated strings in a
 * hash table. writeCode packs each code into length-prefixed sub-blocks through writeByte and
 * flushBlock.
 */
package unnamed;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * Writes a single static GIF89a image with LZW compressed pixel data.
 */
public final class LzwGifEncoder extends ImageEncoder {

    /**
     * Image size, set by onDimensions and used again by finish.
     */
    private int width, height;

    /**
     * current frame.
     */
    private int[][] pixels;

    /**
     * colour table
     */
    private IntHashtable colorTable;
    private int frameWidth, frameHeight;
    private boolean finished;

    // position of the next pixel to encode and number of pixels left
    private int pixelX, pixelY, remaining;

    private int counter = 0;

    private int codeSize;

    private int initCodeSize;

    /**
     * GIF codes are at most 12 bits, so tableLimit is 4096 codes.
     */
    private int maxBits = 12;

    private int maxCode;

    private int tableLimit = 1 << maxBits;
    /**
     * Parallel open-addressed table: hashKeys holds a combined (pixel index, prefix) key or -1 for
     * an empty slot, and hashCodes holds the code given to that key.
     */
    private int[] hashKeys = new int[5003];
    private int[] hashCodes = new int[5003];

    private int hashSize = 5003;

    private int nextCode = 0;

    /**
     * Makes writeCode drop back to initCodeSize after it emits the clear code sent when the table
     * filled; that clear code still goes out at the old width.
     */
    private boolean resetPending = false;

    private int clearCode, endCode;

    private int bitBuffer = 0;
    private int bitCount = 0;

    private int[] bitMasks = { 0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F,
            0x003F, 0x007F, 0x00FF, 0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF,
            0x3FFF, 0x7FFF, 0xFFFF };

    /**
     * writeByte flushes at 254 bytes, so a sub-block stays under the 255 its length byte allows.
     */
    private int blockLength;

    private byte[] blockBuffer = new byte[256];

    public LzwGifEncoder(Image image, OutputStream out) {
        super(image, out);
    }

    /**
     * Must run before writePixels, which writes into the [row][column] array made here.
     */
    @Override
    final void onDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[height][width];
    }

    @Override
    final void writePixels(int x, int y, int w, int h, int[] rgbPixels,
            int offset, int scanSize) {
        // Source row r starts at offset + r * scanSize: with offset 0 and scanSize 10, row 2
        // begins at index 20 and lands at column x of frame row y + 2.
        for (int row = 0; row < h; row++) {
            System.arraycopy(rgbPixels, row * scanSize + offset, pixels[y + row], x, w);
        }
    }

    @Override
    final void finish() throws IOException {
        int transparentIndex = -1, transparentRgb = -1, colourCount = 0;
        int[] row;
        ColourTableEntry entry;

        // collect color statistics and remap transparent color
        colorTable = new IntHashtable();

        for (int y = 0, x; y < height; y++) {
            row = pixels[y];

            for (x = 0; x < width; x++) {
                int argb;
                // The first transparent ARGB value takes the next palette index; later transparent
                // pixels with another value are rewritten to it, so they all share one entry.
                if ((argb = row[x]) >>> 24 < 128) {
                    if (transparentIndex < 0) {
                        transparentIndex = colourCount;
                        transparentRgb = argb;
                    } else if (argb != transparentRgb) {
                        row[x] = transparentRgb;
                        argb = transparentRgb;
                    }
                }

                // collect color statistics
                if ((entry = ((ColourTableEntry) colorTable.getValue(argb))) == null) {
                    if (colourCount >= 256)
                        throw new IOException("too many colors for a GIF");
                    // The entry holds the ARGB value and its palette index, and counts the
                    // occurrences.
                    colorTable.putValue(argb, new ColourTableEntry(argb, colourCount));
                    colourCount++;
                } else
                    entry.count++;
            }
        }

        int bitsPerPixel = 1;

        // The palette size must be a power of two: 5 colours give 4 bits and 16 entries, and the
        // unused entries stay zero.
        if (colourCount <= 2)
            bitsPerPixel = 1;
        else if (colourCount <= 4)
            bitsPerPixel = 2;
        else if (colourCount <= 16)
            bitsPerPixel = 4;
        else
            bitsPerPixel = 8;

        final int colourTableSize = 1 << bitsPerPixel;

        // build the color table
        byte[] red = new byte[colourTableSize];

        byte[] green = new byte[colourTableSize];
        byte[] blue = new byte[colourTableSize];

        for (Enumeration e = colorTable.elements(); e.hasMoreElements();) {
            entry = (ColourTableEntry) e.nextElement();

            red[entry.index] = (byte) (entry.argb >> 16);
            green[entry.index] = (byte) (entry.argb >> 8);
            blue[entry.index] = (byte) (entry.argb & 0xFF);
        }

        encode(output, width, height, false, (byte) 0, transparentIndex,
                bitsPerPixel, red, green, blue);
    }

    /**
     * Writes the header, the global colour table, the optional transparency
     * extension, the image descriptor and the compressed image data.
     */
    private void encode(OutputStream out, int width, int height, boolean loop,
            byte control, int transparent, int bitsPerPixel,
            byte[] red, byte[] green, byte[] blue) throws IOException {
        this.frameWidth = width;
        this.frameHeight = height;

        // Initialize GIF encoder
        finished = false;

        int numColors = 1 << bitsPerPixel;

        remaining = width * height;
        counter = 0;

        // The LZW minimum code size may not be below 2, so a 2-colour palette still codes with 2
        // bits.
        int colorDepth = bitsPerPixel <= 1 ? 2 : bitsPerPixel;

        // Header
        pixelX = pixelY = 0;
        out.write("GIF89a".getBytes());

        writeShort(width, out);
        writeShort(height, out);

        // global colour table flag and table size
        out.write((byte) (bitsPerPixel - 1 | (byte) 0xF0));
        out.write(0);
        out.write(0);

        // ~ Global Color Table
        for (int i = 0; i < numColors; i++) {
            out.write(red[i]);
            out.write(green[i]);
            out.write(blue[i]);
        }

        // GRAPHIC CONTROL EXTENSION
        if (transparent != -1) {
            // Introducer, label, and a 4-byte body whose flag 1 marks the transparent index,
            // followed by zero delay, the index and a terminator.
            out.write('!');
            out.write(0xF9);
            out.write(4);
            out.write(1);
            out.write(0);
            out.write(0);
            out.write(transparent);
            out.write(0);
        }

        // image descriptor
        out.write(',');
        writeShort(0, out);
        writeShort(0, out);
        writeShort(width, out);
        writeShort(height, out);
        // No local colour table and no interlacing; the next byte is the LZW minimum code size.
        out.write(0);
        out.write((byte) colorDepth);

        // Codes start one bit wider than the minimum code size, for example 9 bits for 8-bit
        // pixels.
        compress(colorDepth + 1, out);

        // block terminator and trailer
        out.write(0);
        out.write(';');
    }

    private void compress(int init_bits, OutputStream outs) throws IOException {
        int prefixCode, ent, fc, disp, hsize_reg, hshift;
        initCodeSize = init_bits;
        resetPending = false;
        codeSize = initCodeSize;
        maxCode = (1 << codeSize) - 1;
        // Shift binds looser than minus: init_bits 9 gives clear code 256, end code 257 and first
        // free code 258.
        clearCode = 1 << init_bits - 1;
        endCode = clearCode + 1;
        nextCode = clearCode + 2;
        blockLength = 0;
        prefixCode = nextPixelIndex();
        hshift = 0;

        // 5003 doubles four times before it passes 65536, so hshift is 4 and (ent << 4) ^ prefix
        // stays below 4096, inside the 5003 slots.
        for (fc = hashSize; fc < 65536; fc <<= 1)
            hshift++;

        hshift = 8 - hshift;
        hsize_reg = hashSize;
        clearHashTable(hsize_reg);
        writeCode(clearCode, outs);

        outer_loop: while ((ent = nextPixelIndex()) != -1) {
            // prefixCode is below 4096, so shifting the index left by 12 makes the key unique to
            // the pair.
            fc = (ent << maxBits) + prefixCode;
            int hindex = (ent << hshift) ^ prefixCode; // xor hashing

            if (hashKeys[hindex] == fc) {
                prefixCode = hashCodes[hindex];
                continue;
            }

            if (hashKeys[hindex] >= 0) {
                // non-empty slot
                disp = hsize_reg - hindex; // secondary hash

                if (hindex == 0)
                    disp = 1;

                do {
                    if ((hindex -= disp) < 0)
                        hindex += hsize_reg;

                    if (hashKeys[hindex] == fc) {
                        prefixCode = hashCodes[hindex];
                        continue outer_loop;
                    }
                }

                while (hashKeys[hindex] >= 0);
            }

            // No known extension: emit the code of the longest matched string and start a new
            // string at this pixel.
            writeCode(prefixCode, outs);
            prefixCode = ent;

            // At 4096 codes the table is cleared and numbering restarts instead of adding the
            // pair.
            if (nextCode < tableLimit) {
                hashCodes[hindex] = nextCode++; // code -> hashtable
                hashKeys[hindex] = fc;
            } else {
                clearHashTable(hsize_reg);
                nextCode = clearCode + 2;
                resetPending = true;
                writeCode(clearCode, outs);
            }
        }

        writeCode(prefixCode, outs);
        writeCode(endCode, outs);
    }

    /**
     * Returns the next palette index in row-major order, or -1 once width * height pixels have
     * been read.
     */
    private int nextPixelIndex() throws IOException {
        // no pixels left
        if (remaining == 0)
            return -1;

        remaining -= 1;
        final int argb = pixels[pixelY][pixelX];
        final ColourTableEntry entry;

        if ((entry = ((ColourTableEntry) colorTable.getValue(argb))) == null) {
            // this should never happen
            throw new IOException("color not found");
        }

        final byte ret = (byte) entry.index;
        pixelX++;

        if (pixelX == frameWidth) {
            pixelX = 0;
            pixelY += 1;
        }

        return ret & 0xFF;
    }

    /**
     * Writes a 16-bit value in little-endian order.
     */
    private void writeShort(int value, OutputStream out) throws IOException {
        out.write((byte) (value & 0xFF));
        out.write((byte) (value >> 8 & 0xFF));
    }

    /**
     * Packs code above the pending bits: with 3 bits pending and a 9-bit code, bitCount reaches
     * 12, one byte goes out and 4 bits remain.
     */
    private void writeCode(int code, OutputStream outs) throws IOException {
        bitBuffer &= bitMasks[bitCount];

        if (bitCount > 0)
            bitBuffer |= code << bitCount;
        else
            bitBuffer = code;

        bitCount += codeSize;

        while (bitCount >= 8) {
            writeByte((byte) (bitBuffer & 0xFF), outs);
            bitBuffer >>= 8;
            bitCount -= 8;
        }

        // grow the code size, or reset it after the table was cleared
        if (nextCode > maxCode || resetPending) {
            if (resetPending) {
                codeSize = initCodeSize;
                maxCode = (1 << codeSize) - 1;
                resetPending = false;
            } else {
                codeSize++;

                if (codeSize == maxBits)
                    maxCode = tableLimit;
                else
                    maxCode = (1 << codeSize) - 1;
            }
        }

        if (code == endCode) {
            // end of gif stream
            // flush the buffer
            while (bitCount > 0) {
                writeByte((byte) (bitBuffer & 0xFF), outs);
                bitBuffer >>= 8;
                bitCount -= 8;
            }

            flushBlock(outs);
        }
    }

    /**
     * Only keys are reset; hashCodes is read only where a key matches.
     */
    private void clearHashTable(int hsize) {
        for (int i = 0; i < hsize; i++)
            hashKeys[i] = -1;
    }

    private void writeByte(byte value, OutputStream outs) throws IOException {
        blockBuffer[blockLength++] = value;

        if (blockLength >= 254)
            flushBlock(outs);
    }

    private void flushBlock(OutputStream outs) throws IOException {
        if (blockLength > 0) {
            outs.write(blockLength);
            outs.write(blockBuffer, 0, blockLength);
            blockLength = 0;
        }
    }

}
