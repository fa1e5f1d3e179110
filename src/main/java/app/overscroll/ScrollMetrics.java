/*
 * Caches the scroll bar extent, offset and range for an OffsetRecyclerView and recomputes them
 * only when marked dirty. It folds the view's offset into the values so the thumb accounts for the
 * shown or hidden top area.
 */
package app.overscroll;

import kotlin.math.MathKt;

public final class ScrollMetrics {
    public final OffsetRecyclerView view;
    public int scrollExtent;
    public int scrollOffset;
    public int scrollRange;
    /**
     * Starts true so the first read computes the values.
     */
    public boolean dirty = true;

    public ScrollMetrics(OffsetRecyclerView offsetRecyclerView) {
        this.view = offsetRecyclerView;
    }

    public final void update() {
        if (!this.dirty) {
            return;
        }
        this.dirty = false;
        OffsetRecyclerView offsetRecyclerView = this.view;
        // An empty list reports zero for all three values.
        if (offsetRecyclerView.getChildCount() == 0) {
            this.scrollRange = 0;
            this.scrollOffset = 0;
            this.scrollExtent = 0;
            return;
        }
        int verticalScrollOffset = offsetRecyclerView.verticalOffsetOf();
        int verticalScrollExtent = offsetRecyclerView.verticalExtentOf();
        int verticalRangeOf = offsetRecyclerView.verticalRangeOf();
        // When all content fits, there is nothing to scroll, so the stock values are used
        // unchanged.
        if (verticalRangeOf <= verticalScrollExtent) {
            this.scrollRange = verticalRangeOf;
            this.scrollOffset = verticalScrollOffset;
            this.scrollExtent = verticalScrollExtent;
            return;
        }
        // Blend the scroll metrics by the fraction of the height covered by the offset
        float offset = (float) offsetRecyclerView.getOffset() / offsetRecyclerView.getHeight();
        float f = 1 - offset;
        this.scrollRange = verticalRangeOf;
        // Example: height 1000 and offset 100 give a fraction of 0.1. A stock offset of 500, range
        // 3000 and extent 1000 become offset round(450+300)=750 and extent 900.
        this.scrollOffset = MathKt.roundToInt((f * verticalScrollOffset) + (offset * verticalRangeOf));
        this.scrollExtent = MathKt.roundToInt(f * verticalScrollExtent);
    }
}
