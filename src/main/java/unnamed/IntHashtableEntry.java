package unnamed;

/**
 * One entry of an {@link IntHashtable}: the key's hash, the key, its value and the next entry in
 * the same bucket.
 */
final class IntHashtableEntry {
    int hash;
    int key;
    Object value;
    IntHashtableEntry next;

    // Deep copy, cloning the chain of following entries as well
    @Override
    protected final Object clone() {
        IntHashtableEntry copy;
        (copy = new IntHashtableEntry()).hash = this.hash;
        copy.key = this.key;
        // The value object is shared between the copies, not cloned.
        copy.value = this.value;
        // Recursion depth grows with the length of the chain.
        copy.next = (this.next != null) ? (IntHashtableEntry) this.next.clone() : null;
        return copy;
    }
}
