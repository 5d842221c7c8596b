package unnamed;

/**
 * One colour of the GIF colour table: its ARGB value, how often it occurs and its palette index.
 */
final class ColourTableEntry {

    public int argb;
    public int count;
    public int index;

    public ColourTableEntry(int argb, int index) {
        this.argb = argb;
        // The count starts at 1 for the occurrence that creates the entry.
        this.count = 1;
        this.index = index;
    }
}
