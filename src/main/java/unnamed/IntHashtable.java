/*
 * Maps primitive int keys to non-null values through the Dictionary interface, with the Object
 * methods unwrapping Integer keys and delegating to the int versions. Buckets are singly linked
 * chains of IntHashtableEntry, chosen by the sign-cleared key modulo the table length. A new key
 * added once count reaches threshold triggers rehash, and enumerators walk buckets from last to
 * first.
 */
package unnamed;

import java.util.Dictionary;
import java.util.Enumeration;

/**
 * Similar to Hashtable except the keys are integers.
 *
 */
public final class IntHashtable extends Dictionary implements Cloneable {

    /**
     * Starts with 101 buckets and a threshold of 75 (101 times 0.75 is 75.75, truncated), so the
     * insertion that finds 75 entries rehashes first.
     */
    private IntHashtable(float loadFactor) {
        this.loadFactor = loadFactor;
        table = new IntHashtableEntry[DEFAULT_INIT_SIZE];
        threshold = (int)(DEFAULT_INIT_SIZE * DEFAULT_INIT_MULT); 
    }

    public IntHashtable() {
        this(DEFAULT_LOADFACTOR);
    }

    public final int size() {
        return count;
    }

    public final boolean isEmpty() {
        return count == 0;
    }

    /**
     * Keys and elements walk buckets and chains in the same order, which lets toString pair them
     * position by position.
     */
    public final synchronized Enumeration keys() {
        return new IntHashtableEnumerator(table, true);
    }

    public final synchronized Enumeration elements() {
        return new IntHashtableEnumerator(table, false);
    }

    public final synchronized Object getValue(int key) {
        IntHashtableEntry[] tab = table;
        // Clearing the sign bit keeps the index non-negative: key -1 becomes 2147483647, which
        // lands in bucket 33 of 101.
        for (IntHashtableEntry entry = 
              tab[(key & 0x7FFFFFFF) % tab.length]; entry != null;
                entry = entry.next) {
            if (entry.hash == key && entry.key  == key) {
                return entry.value;
            }
        }
        return null;
    }

    public final Object get(Object key) {
        if (!(key instanceof Integer)) {
            // Any non-Integer key, including null, fails with InternalError rather than a
            // ClassCastException.
            throw new InternalError ("key is not an Integer");
        }
        int k = ((Integer)key).intValue();
        return getValue(k);
    }

    private void rehash() {
        int oldCapacity = table.length;
        IntHashtableEntry[] oldTable = table;
        // Capacity grows to twice plus one, so 101 becomes 203 with threshold 152 (203 times 0.75
        // is 152.25).
        int newCapacity = (oldCapacity << 1) + 1;
        threshold = (int)(newCapacity * loadFactor);
        IntHashtableEntry[] newTable = new IntHashtableEntry[newCapacity];
        table = newTable;
        for (int i = oldCapacity; i-- > 0;) {
            for (IntHashtableEntry old = oldTable[i]; old != null;) {
                IntHashtableEntry e = old;
                old = old.next;
                int index = (e.hash & 0x7FFFFFFF) % newTable.length;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

    public final synchronized Object putValue(int key, Object value) {
        // Rejecting null values keeps null free to mean an absent key in getValue and removeValue.
        if (value == null) {
            throw new NullPointerException();
        }
        IntHashtableEntry[] tab = table;
        int index = (key & 0x7FFFFFFF) % tab.length;
        for (IntHashtableEntry entry = tab[index]; entry != null; entry = entry.next) {
            // An existing key keeps its entry and the count; only the value is swapped and the old
            // one returned.
            if (entry.hash == key && entry.key == key) {
                Object old = entry.value;
                entry.value = value;
                return old;
            }
        }
        if (count >= threshold) {
            rehash();
            // The retry is needed because tab and index still refer to the old array; the new call
            // recomputes the bucket against the grown table.
            return putValue(key, value);
        } else {
            IntHashtableEntry entry = new IntHashtableEntry();
            entry.hash = key;
            entry.key = key;
            entry.value = value;
            entry.next = tab[index];
            tab[index] = entry;
            count++;
        }
        return null;
    }

    public final Object put(Object key, Object value) {
        if (!(key instanceof Integer)) {
            throw new InternalError ("key is not an Integer");
        }
        int k =((Integer)key).intValue();
        return putValue(k, value);
    }

    private synchronized Object removeValue(int key) {
        IntHashtableEntry[] tab = table;
        int index = (key & 0x7FFFFFFF) % tab.length;
        IntHashtableEntry entry = tab[index];
        for(IntHashtableEntry prev = null; entry != null; prev = entry, entry = entry.next) {
            if (entry.hash == key && entry.key == key) {
                // A null prev means the match was the chain head, so the bucket slot itself is
                // advanced.
                if (prev != null) {
                    prev.next = entry.next;
                } else {
                    tab[index] = entry.next;
                }
                count--;
                return entry.value;
            }
        }
        return null;
    }

    public final Object remove(Object key) {
        if (!(key instanceof Integer)) {
            throw new InternalError ("key is not an Integer");
        }
        int k = ((Integer)key).intValue();
        return removeValue(k);
    }

    public final synchronized Object clone() {
        try {
            IntHashtable result = (IntHashtable)super.clone();
            // The copy gets its own bucket array; each head entry is copied through its own clone.
            result.table = new IntHashtableEntry[table.length];
            for (int i = table.length; i-- > 0;) {
                result.table[i] = table[i] != null
                ? (IntHashtableEntry)table[i].clone() : null;
            }
            return result;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public final synchronized String toString() {
        // With no entries max is -1 and the loop is skipped, giving "{}".
        int max = size() - 1;
        StringBuffer buf = new StringBuffer();
        Enumeration k = keys();
        Enumeration e = elements();
        buf.append("{");

        for (int i = 0; i <= max; ++i) {
            String s1 = k.nextElement().toString();
            String s2 = e.nextElement().toString();
            buf.append(s1 + "=" + s2);
            if (i < max) buf.append(", ");
        }
        buf.append("}");
        return buf.toString();
    }

    private static final int DEFAULT_INIT_SIZE = 101;
    private static final float DEFAULT_INIT_MULT = 0.75F;
    private static final float DEFAULT_LOADFACTOR = 0.75f;

    private IntHashtableEntry[] table;  
    private int count;              
    private int threshold;          
    private float loadFactor;     // used to calculate rehash threshold  
}
