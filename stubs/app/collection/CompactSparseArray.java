// Stand-in for androidx.collection.SparseArrayCompat as the copied loader view model reads it: its
// size and values are internal fields in the library, read here directly.
package app.collection;

public final class CompactSparseArray {
    public Object[] values = new Object[0];
    public int size;

    public void clear() {
        java.util.Arrays.fill(values, null);
        size = 0;
    }
}
