/*
 * The constructor chosen fixes kind, and position counts up from 0 as the index of the next
 * element. The List path checks hasNext before get, so running past the end throws
 * NoSuchElementException. The array path indexes directly and turns an out-of-bounds read into
 * NoSuchElementException.
 */
package app.util.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates a List (kind 0) or an array (kind 1). remove always throws.
 */
public class ReadOnlyIterator implements Iterator {
    public final int kind;
    public final Object source;
    /**
     * Index of the next element to return.
     */
    public int position;

    public ReadOnlyIterator(List indexedSource) {
        this.kind = 0;
        this.source = indexedSource;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // size() is read on every call, so a source that shrinks ends iteration early.
                return this.position < ((List) this.source).size();
            default:
                return this.position < ((Object[]) this.source).length;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    List indexedSource = (List) this.source;
                    int index = this.position;
                    // Post-increment: the element at the old position is returned.
                    this.position = index + 1;
                    return indexedSource.get(index);
                }
                throw new NoSuchElementException();
            default:
                try {
                    Object[] array = (Object[]) this.source;
                    int index = this.position;
                    this.position = index + 1;
                    return array[index];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment so position stays at the length: with two elements, a
                    // third next bumps it to 3, restores 2, then throws.
                    this.position--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReadOnlyIterator(Object[] array) {
        this.kind = 1;
        // Unlike the List constructor, this one rejects a null array.
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }
}
