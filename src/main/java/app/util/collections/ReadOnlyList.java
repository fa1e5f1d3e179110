/*
 * Abstract list that routes size() to count() and remove(int) to removeAt(). Subclasses supply
 * those two plus get from AbstractList. Both routing methods are final.
 */
package app.util.collections;

import java.util.AbstractList;
import java.util.List;

public abstract class ReadOnlyList extends AbstractList implements List {
    public abstract int count();

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract Object removeAt(int index);

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int size() {
        return count();
    }
}
