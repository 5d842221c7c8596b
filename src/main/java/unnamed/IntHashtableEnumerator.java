package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates over a series of values contained in an integer hash table.
 * 
 * @see IntHashtable
 */
final class IntHashtableEnumerator implements Enumeration {

    /**
     * The constructor for <code>IntHashtableEnumerator</code>.
     * 
     * @param t The table on which to perform the enumeration.
     * @param k True means keys, False means elements.
     */
    IntHashtableEnumerator(IntHashtableEntry[] t, boolean k) {
        iteratorTable = t;
        keys = k;
        index = t.length;
    }

    /**
     * Returns true if there are more elements or keys remaining to be
     * enumerated.
     * 
     * @return true if there are elements remaining to be enumerated.
     */
    public final boolean hasMoreElements() {
        if (nextEntry != null) {
            return true;
        }
        while (index-- > 0) {
            if ((nextEntry = iteratorTable[index]) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the next element to be enumerated by this object.
     * 
     * @return The next element to be enumerated by this object.
     */
    public final Object nextElement() {
        IntHashtableEntry et = null;
        if (nextEntry == null) {
            while (index-- > 0 && ((nextEntry = iteratorTable[index]) == null)) {
                // do nothing
            }
        }
        if (nextEntry != null) {
            et = nextEntry;
            nextEntry = et.next;
            if (keys) {
                return new Integer(et.key);
            }
            return et.value;
        }
        throw new NoSuchElementException("IntHashtableEnumerator");
    }

    /** An snapshot of the hashtable. */
    private IntHashtableEntry[] iteratorTable;
    /** Used to access the next element in the snapshot. */
    private int index;
    /** Entry used to access the next element in the snapshot. */
    private IntHashtableEntry nextEntry;
    /** Whether the enumerator shall ENumerate keys or elements. */
    private boolean keys;
}
