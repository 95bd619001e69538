/*
 * Maps int keys to values with two parallel arrays whose first size slots hold keys in ascending
 * order, so lookups use binary search. Removal writes TOMBSTONE into the value slot instead of
 * shifting and sets needsGarbageCollection; gc later compacts the arrays. size, keyAt, valueAt,
 * indexOfKey and indexOfValue compact first, so their indices refer to live entries in key order.
 */
package app.auth;

public class SparseObjectArray<E> implements Cloneable {
    // Marks removed slots until gc() compacts the arrays.
    public static final Object TOMBSTONE = new Object();

    /**
     * Set by delete and removeAt when a slot becomes a tombstone, cleared by gc and clear.
     */
    public boolean needsGarbageCollection;
    public int[] keys;
    /**
     * Count of used slots, which includes tombstones until gc runs.
     */
    public int size;
    public Object[] values;

    /**打印类的状态
     * @return 状态
     */
    @Override
    public String toString() {
        int size = this.size();
        if (size <= 0) {
            return "{}";
        }
        // Capacity guesses 28 characters per entry; output looks like {1=a, 5=b}, and an entry
        // holding this map itself prints as (this Map) to avoid endless recursion.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(',');
                buffer.append(" ");
            }
            int key = this.keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = this.valueAt(i);
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
    public SparseObjectArray() {
        this(10);
    }

    /**初始化
     * @param initialCapacity 初始化容量
     */
    public SparseObjectArray(int initialCapacity) {
        needsGarbageCollection = false;
        // A capacity of zero shares the empty arrays from ArrayHelpers instead of allocating; any
        // other value is passed through idealIntArraySize before the arrays are made.
        if (initialCapacity == 0) {
            keys = ArrayHelpers.EMPTY_INTS;
            values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayHelpers.idealIntArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
        size = 0;
    }

    /**添加值
     * @param key   索引键
     * @param value 值
     */
    public void append(int key, E value) {
        // Fast path only when the key is greater than the last stored key: with keys 2 and 7,
        // appending 9 goes to slot 2 without a search, while appending 5 falls back to put.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        if (needsGarbageCollection && size >= keys.length) {
            gc();
        }

        int pos = size;
        if (pos >= keys.length) {
            int n = ArrayHelpers.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    /**清除数据
     */
    public void clear() {
        // Only values are nulled, releasing their references; keys left in the array are ignored
        // because size drops to zero.
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        size = 0;
        needsGarbageCollection = false;
    }

    /**复制
     * @return SparseObjectArray<E>
     */
    @Override
    public SparseObjectArray<E> clone() {
        SparseObjectArray<E> clone = null;
        try {
            clone = (SparseObjectArray<E>) super.clone();
            // The arrays are copied so the clone can change without affecting this map, but the
            // value objects themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;
        // Moves each live entry down to the next free position o, keeping key order, and nulls the
        // old slot to drop its stale reference. Example: keys 1, 3, 5 with values a, TOMBSTONE, c
        // end as keys 1, 5, values a, c, size 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != TOMBSTONE) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }

        needsGarbageCollection = false;
        size = o;
    }

    /**通过索引取值
     * @param key 索引
     * @return value
     */
    public E get(int key) {
        return getOrDefault(key, null);
    }

    /**通过索引取值，如果不存在返回默认值
     * @param key          索引
     * @param valueIfNone 默认值
     * @return value
     */
    public E getOrDefault(int key, E valueIfNone) {
        // Searches without compacting, which works because tombstoned slots keep their keys in
        // order; a hit on a tombstone counts as absent.
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            if (values[i] == TOMBSTONE) {
                return valueIfNone;
            } else {
                return (E) values[i];
            }
        } else {
            return valueIfNone;
        }
    }

    /**获取索引值
     * @param key 索引
     * @return 索引值
     */
    public int indexOfKey(int key) {
        if (needsGarbageCollection) {
            gc();
        }
        return ArrayHelpers.binarySearch(keys, size, key);
    }

    /**获取值的索引，没有就取负值
     * @param value 值
     * @return 索引值
     */
    public int indexOfValue(E value) {
        if (needsGarbageCollection) {
            gc();
        }

        for (int i = 0; i < size; i++) {
            // Compares by reference, not equals, and returns the first match in key order.
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public int keyAt(int index) {
        if (needsGarbageCollection) {
            gc();
        }
        return keys[index];
    }

    /**添加值
     * @param key   索引
     * @param value 值
     */
    public void put(int key, E value) {
        // A negative result is treated as the bitwise complement of the insertion point: with keys
        // 2, 7, 9, putting 5 gives i = 1, keys 7 and 9 shift right, and the keys become 2, 5, 7,
        // 9.
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;
            // Reusing a tombstone at the insertion point needs no shift and keeps order, because
            // the new key lies between its neighbours.
            if (i < size && values[i] == TOMBSTONE) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (needsGarbageCollection && size >= keys.length) {
                gc();
                // Search again because indices may have changed.
                i = ~ArrayHelpers.binarySearch(keys, size, key);
            }
            if (size >= keys.length) {
                int n = ArrayHelpers.idealIntArraySize(size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**通过key删除值
     * @param key 索引
     */
    public void delete(int key) {
        // Leaves the key in place and only marks the value, so size() shrinks at the next
        // compaction; deleting an absent or already deleted key changes nothing.
        int i = ArrayHelpers.binarySearch(keys, size, key);

        if (i >= 0) {
            if (values[i] != TOMBSTONE) {
                values[i] = TOMBSTONE;
                needsGarbageCollection = true;
            }
        }
    }

    /**根据索引删除值
     * @param index 索引
     */
    public void removeAt(int index) {
        // The index refers to a raw slot, since no compaction runs first.
        if (values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            needsGarbageCollection = true;
        }
    }

    /**获取有效数据长度
     * @return 长度
     */
    public int size() {
        if (needsGarbageCollection) {
            gc();
        }

        return size;
    }

    /**获取值根据索引
     * @param index 索引
     * @return 值
     */
    public E valueAt(int index) {
        if (needsGarbageCollection) {
            gc();
        }
        return (E) values[index];
    }
}
