/*
 * Iterates an arithmetic int sequence from start to end by step, yielding boxed values through
 * next and primitive values through nextInt. The constructor decides up front whether any element
 * exists. The walk stops only when the current value equals end exactly, so end must be start plus
 * a whole number of steps; for example, 0, 4, 2 yields 0, 2, 4.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public final int end;
    public boolean hasMore;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;

        // A positive step needs start <= end, and any other step needs start >= end.
        boolean hasNext = step > 0 ? start <= end : start >= end;
        hasMore = hasNext;

        // An empty progression parks at end with hasMore false, so the first nextInt throws.
        this.nextValue = !hasNext ? end : start;
    }

    @Override
    public final boolean hasNext() {
        return hasMore;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int value = nextValue;

        // Reaching end returns it as the last element and clears hasMore. A further call returns
        // end again from the same check and throws.
        if (value == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            int newValue = value + step;

            nextValue = newValue;
        }

        return value;
    }
}
