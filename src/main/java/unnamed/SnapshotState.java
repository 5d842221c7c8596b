package unnamed;

final class SnapshotState {
    int width;
    int height;
    Object tag;
    SnapshotState child;

    // Deep copy, cloning the chain of children as well
    @Override
    protected final Object clone() {
        SnapshotState copy;
        (copy = new SnapshotState()).width = this.width;
        copy.height = this.height;
        // The tag object is shared between the copies, not cloned.
        copy.tag = this.tag;
        // Recursion depth grows with the length of the child chain.
        copy.child = (this.child != null) ? (SnapshotState) this.child.clone() : null;
        return copy;
    }
}
