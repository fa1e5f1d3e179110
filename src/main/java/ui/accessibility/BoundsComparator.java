/*
 * Sorts accessibility nodes into reading order by their bounds. With reverse set, a larger left or
 * right edge sorts first, while top and bottom comparisons are unaffected.
 */
package ui.accessibility;

import android.graphics.Rect;

import app.accessibility.NodeInfoWrapper;
import app.shape.ShapeHelper;

import java.util.Comparator;

/**
 * Orders nodes by their bounds: top, then left, then bottom, then right.
 * Horizontal comparisons are inverted when {@code reverse} is set.
 */
public final class BoundsComparator implements Comparator {

    public final boolean  reverse;
    /**
     * Scratch rects reused by every compare call so sorting allocates none; each call overwrites
     * both.
     */
    public final Rect     first  = new Rect();
    public final Rect     second = new Rect();
    public final ShapeHelper helper;

    public BoundsComparator(boolean reverse, ShapeHelper helper) {
        this.reverse = reverse;
        this.helper  = helper;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Rect r1 = first;
        ((NodeInfoWrapper) lhs).getBounds(r1);

        Rect r2 = second;
        ((NodeInfoWrapper) rhs).getBounds(r2);

        // Example: tops both 10 with lefts 5 and 20 gives -1, or 1 when reversed; bounds equal on
        // all four edges give 0.
        if (r1.top  < r2.top)  return -1;
        if (r1.top  > r2.top)  return  1;

        if (r1.left < r2.left) return reverse ? 1 : -1;
        if (r1.left > r2.left) return reverse ? -1 : 1;

        if (r1.bottom < r2.bottom) return -1;
        if (r1.bottom > r2.bottom) return  1;

        if (r1.right < r2.right) return reverse ? 1 : -1;
        if (r1.right > r2.right) return reverse ? -1 : 1;

        return 0;
    }
}
