package unnamed;

import java.util.Dictionary;
import java.util.Enumeration;

/**
 * Similar to Hashtable except the keys are integers.
 *
 */
public final class IntHashtable extends Dictionary implements Cloneable {

    private IntHashtable(float loadFactor) {
        this.loadFactor = loadFactor;
        table = new SnapshotState[DEFAULT_INIT_SIZE];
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

    public final synchronized Enumeration keys() {
        return new IntHashtableEnumerator(table, true);
    }

    public final synchronized Enumeration elements() {
        return new IntHashtableEnumerator(table, false);
    }

    public final synchronized Object getValue(int key) {
        SnapshotState[] tab = table;
        for (SnapshotState entry = 
              tab[(key & 0x7FFFFFFF) % tab.length]; entry != null;
                entry = entry.child) {
            if (entry.width == key && entry.height  == key) {
                return entry.tag;
            }
        }
        return null;
    }

    public final Object get(Object key) {
        if (!(key instanceof Integer)) {
            throw new InternalError ("key is not an Integer");
        }
        int k = ((Integer)key).intValue();
        return getValue(k);
    }

    private void rehash() {
        int oldCapacity = table.length;
        SnapshotState[] oldTable = table;
        int newCapacity = (oldCapacity << 1) + 1;
        threshold = (int)(newCapacity * loadFactor);
        SnapshotState[] newTable = new SnapshotState[newCapacity];
        table = newTable;
        for (int i = oldCapacity; i-- > 0;) {
            for (SnapshotState old = oldTable[i]; old != null;) {
                SnapshotState e = old;
                old = old.child;
                int index = (e.width & 0x7FFFFFFF) % newTable.length;
                e.child = newTable[index];
                newTable[index] = e;
            }
        }
    }

    public final synchronized Object putValue(int key, Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        SnapshotState[] tab = table;
        int index = (key & 0x7FFFFFFF) % tab.length;
        for (SnapshotState entry = tab[index]; entry != null; entry = entry.child) {
            if (entry.width == key && entry.height == key) {
                Object old = entry.tag;
                entry.tag = value;
                return old;
            }
        }
        if (count >= threshold) {
            rehash();
            return putValue(key, value);
        } else {
            SnapshotState entry = new SnapshotState();
            entry.width = key;
            entry.height = key;
            entry.tag = value;
            entry.child = tab[index];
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
        SnapshotState[] tab = table;
        int index = (key & 0x7FFFFFFF) % tab.length;
        SnapshotState entry = tab[index];
        for(SnapshotState prev = null; entry != null; prev = entry, entry = entry.child) {
            if (entry.width == key && entry.height == key) {
                if (prev != null) {
                    prev.child = entry.child;
                } else {
                    tab[index] = entry.child;
                }
                count--;
                return entry.tag;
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
            result.table = new SnapshotState[table.length];
            for (int i = table.length; i-- > 0;) {
                result.table[i] = table[i] != null
                ? (SnapshotState)table[i].clone() : null;
            }
            return result;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public final synchronized String toString() {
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

    private SnapshotState[] table;  
    private int count;              
    private int threshold;          
    private float loadFactor;     // used to calculate rehash threshold  
}
