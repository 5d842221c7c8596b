package unnamed;

final class IndexRange {

    public int start;
    public int length;
    public int end;

    public IndexRange(int start, int end) {
        this.start = start;
        // Length always starts at 1, whatever start and end are, e.g. (3, 7) gives 1.
        this.length = 1;
        this.end = end;
    }
}
