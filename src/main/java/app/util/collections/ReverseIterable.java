package app.util.collections;

import java.util.Iterator;
import java.util.List;

/**
 * A read-only view of a list that iterates it from the last element to the first.
 */
public final class ReverseIterable implements Iterable {
    public final List list;

    public ReverseIterable(List list) {
        this.list = list;
    }

    @Override
    public final Iterator iterator() {
        return new ReverseIterator(this);
    }
}
