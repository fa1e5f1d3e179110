/*
 * Inclusive int range whose constructor forwards start, end and step to IntProgression. Empty
 * ranges compare equal to each other and share hash code -1.
 */
package app.range;

public final class IntRange extends IntProgression {
    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
	public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }

        // Any two empty ranges are equal regardless of their bounds; otherwise both d and e must
        // match.
        return (isEmpty() && ((IntRange) obj).isEmpty()) || (d == ((IntRange) obj).d && e == ((IntRange) obj).e);
    }

    @Override
	public final int hashCode() {
        return isEmpty() ? -1 : (this.d * 31) + this.e;
    }

    @Override
	public final boolean isEmpty() {
        return d > e;
    }

    @Override
	public final String toString() {
        return d + ".." + e;
    }

    /**
     * Bounds 1 and 0 make d greater than e, so isEmpty holds.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);
}
