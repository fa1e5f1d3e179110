package app.util.collections;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Walks a ReverseIterable's list backwards through a ListIterator started at its end; remove
 * always throws.
 */
public final class ReverseIterator implements Iterator {
    public final ListIterator listIterator;

    public ReverseIterator(ReverseIterable iterable) {
        this.listIterator = iterable.list.listIterator(iterable.list.size());
    }

    @Override
    public final boolean hasNext() {
        return this.listIterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.listIterator.previous();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
