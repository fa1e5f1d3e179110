package app.range;

import java.util.Iterator;

/**
 * The ints from d to e in steps of f. e is the last element that start reaches in whole steps, so
 * that IntProgressionIterator, which stops only on an exact match with its end, ends there.
 */
public class IntProgression implements Iterable<Integer> {
    public final int d;
    public final int e;
    public final int f;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.d = start;
        this.e = lastElement(start, endInclusive, step);
        this.f = step;
    }

    /** For example (1, 6, 2) gives 5 and (6, 1, -2) gives 2. */
    static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - difference(end, start, step);
        }
        return start <= end ? end : end + difference(start, end, -step);
    }

    private static int difference(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    public boolean isEmpty() {
        return f > 0 ? d > e : d < e;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(d, e, f);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntProgression)) {
            return false;
        }
        IntProgression other = (IntProgression) obj;
        return (isEmpty() && other.isEmpty()) || (d == other.d && e == other.e && f == other.f);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (((d * 31) + e) * 31) + f;
    }

    @Override
    public String toString() {
        return f > 0 ? d + ".." + e + " step " + f : d + " downTo " + e + " step " + (-f);
    }
}
