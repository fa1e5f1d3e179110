/*
 * A vertical RecyclerView with a top area of height offsetSize that can be shown or hidden. The
 * offset is kept between 0 and offsetSize, moves opposite to vertical scrolls, and is reported to
 * listeners. Top padding grows by offsetSize, drawing is clipped above the offset line, and the
 * top edge glow is translated by the same amount. After an adapter or data change, the next layout
 * recomputes the offset from where item 0 sits. Scroll bar values come from a cached ScrollMetrics
 * that is marked dirty on every scroll and layout.
 */
package app.overscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.di.StyleableIds;

import androidx.recyclerview.widget.RecyclerView;
import h0.Y_2;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.view.recyclerview.RecyclerViewNap;

import java.util.HashSet;

public abstract class OffsetRecyclerView extends RecyclerViewNap {
    /**
     * Registered on whichever adapter is current. Its callback only raises needsOffsetReset, which
     * leaves the actual recompute to onLayout.
     */
    public final Y_2 adapterObserver;
    /**
     * May be null, in which case setOffset notifies nobody.
     */
    public HashSet listeners;
    public boolean needsOffsetReset;
    public int offset;
    /**
     * The minimum and maximum offset. The minimum stays 0, and the maximum is kept equal to
     * offsetSize by setOffsetSize.
     */
    public final int[] offsetBounds;
    public int offsetSize;
    public final ScrollMetrics scrollMetrics;

    public OffsetRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.offsetBounds = new int[]{0, 0};
        // Content must draw into the enlarged top padding, or the area opened by the offset would
        // stay empty while scrolling.
        setClipToPadding(false);
        setEdgeEffectFactory(new OffsetEdgeEffectFactory(this));
        setScrollBarStyle(33554432);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.styleableEe, 0, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            try {
                if (obtainStyledAttributes.hasValue(0)) {
                    // Goes through setOffsetSize so padding, bounds and offset are updated
                    // together. Because offsetSize is still 0 here, the whole size is added to the
                    // padding from XML.
                    setOffsetSize(obtainStyledAttributes.getDimensionPixelSize(0, this.offsetSize));
                }
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        this.scrollMetrics = new ScrollMetrics(this);
        this.adapterObserver = new Y_2(1, () -> this.needsOffsetReset = true);
    }

    private final void setOffset(int i) {
        // Listeners fire only on an actual change, so repeated scrolls that stay clamped at a
        // bound send no callbacks.
        if (this.offset != i) {
            this.offset = i;
            HashSet hashSet = this.listeners;
            if (hashSet != null) {
                for (OffsetListener listener : (HashSet<OffsetListener>) hashSet) {
                    listener.onOffsetChanged(this, i);
                }
            }
        }
    }

    // A vertical scroll moves the offset the opposite way, within its bounds
    @Override
    public void onScrolled(int i, int i2) {
        if (i2 != 0) {
            // For example, offset 40 with bounds [0,100] and dy=30 gives 10, while dy=-80 gives
            // 120, which is clamped to 100.
            setOffset(clampOffset(this.offset - i2));
        }
        // Every scroll invalidates the cached scroll bar values, so the next compute call
        // recalculates them.
        this.scrollMetrics.dirty = true;
    }

    /**
     * Pins i into offsetBounds. With bounds [0,100], -5 becomes 0 and 150 becomes 100.
     */
    public final int clampOffset(int i) {
        int[] iArr = this.offsetBounds;
        if (i < iArr[0]) {
            return iArr[0];
        }
        if (i > iArr[1]) {
            return iArr[1];
        }
        return i;
    }

    @Override
    public final int computeVerticalScrollExtent() {
        // All three scroll bar getters share one cached update, so only the first call after a
        // scroll or layout recomputes anything.
        ScrollMetrics scrollMetrics = this.scrollMetrics;
        scrollMetrics.update();
        return scrollMetrics.scrollExtent;
    }

    @Override
    public final int computeVerticalScrollOffset() {
        ScrollMetrics scrollMetrics = this.scrollMetrics;
        scrollMetrics.update();
        return scrollMetrics.scrollOffset;
    }

    @Override
    public final int computeVerticalScrollRange() {
        ScrollMetrics scrollMetrics = this.scrollMetrics;
        scrollMetrics.update();
        return scrollMetrics.scrollRange;
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int save = canvas.save();
        int scrollX = getScrollX();
        // The clip starts offset pixels below the visible top, which hides everything drawn above
        // the offset line. The scroll positions are added because the canvas is in scrolled
        // coordinates.
        int scrollY = this.offset + getScrollY();
        int scrollX2 = getScrollX();
        int width = getWidth() + scrollX2;
        int scrollY2 = getScrollY();
        canvas.clipRect(scrollX, scrollY, width, getHeight() + scrollY2);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    public final int getMaxOffset() {
        return this.offsetBounds[1];
    }

    public final int getMinOffset() {
        return this.offsetBounds[0];
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getOffsetSize() {
        return this.offsetSize;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Runs after super.onLayout so that children already have their final positions.
        if (this.needsOffsetReset) {
            this.needsOffsetReset = false;
            // Defaults to the maximum, used when no live child is attached. Any live child other
            // than item 0 switches the value to the current offset, and item 0 itself decides it
            // outright.
            int offset = getMaxOffset();
            int childCount = getChildCount();
            for (int i5 = 0; i5 < childCount; i5++) {
                View childAt = getChildAt(i5);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                RecyclerView.LayoutParams layoutParams2 = layoutParams instanceof RecyclerView.LayoutParams ? (RecyclerView.LayoutParams) layoutParams : null;
                if (layoutParams2 != null && !layoutParams2.isItemRemoved()) {
                    if (layoutParams2.getViewLayoutPosition() == 0) {
                        // Measures how far item 0's top, minus its margin, lies below where
                        // content starts without the offset area. For example, paddingTop 130 and
                        // maximum 100 give a base of 30, so item 0 at top 80 gives 50, which is
                        // then clamped.
                        offset = clampOffset(childAt.getTop() - layoutParams2.topMargin - (getPaddingTop() - getMaxOffset()));
                        break;
                    }
                    offset = this.offset;
                }
            }
            setOffset(offset);
        }
        // Layout can move children without a scroll, so the cached metrics are invalidated here
        // too.
        this.scrollMetrics.dirty = true;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "state");
        // A state of another type goes straight to the superclass and leaves the offset unchanged.
        if (!(parcelable instanceof OffsetSavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        OffsetSavedState offsetSavedState = (OffsetSavedState) parcelable;
        super.onRestoreInstanceState(offsetSavedState.getSuperState());
        // Clamping turns the MAX_VALUE and MIN_VALUE markers back into the current bounds, so a
        // view saved fully open or fully closed restores that way even if offsetSize has changed.
        setOffset(clampOffset(offsetSavedState.offset));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        OffsetSavedState offsetSavedState = new OffsetSavedState(onSaveInstanceState);
        int i = this.offset;
        int[] iArr = this.offsetBounds;
        // An offset at a bound is saved as a marker instead of a pixel count. For example, offset
        // 100 with maximum 100 saves MAX_VALUE, and 0 saves MIN_VALUE. When both bounds are 0,
        // MAX_VALUE wins because it is checked first.
        offsetSavedState.offset = i == iArr[1] ? Integer.MAX_VALUE : i == iArr[0] ? Integer.MIN_VALUE : i;
        return offsetSavedState;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Setting the same adapter again is ignored, so the observer is never registered twice on
        // it.
        if (getAdapter() == adapter) {
            return;
        }
        RecyclerView.Adapter adapter2 = getAdapter();
        Y_2 adapterDataObserver = this.adapterObserver;
        if (adapter2 != null) {
            // The observer moves from the old adapter to the new one, so only data changes in the
            // current adapter trigger a reset.
            adapter2.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        RecyclerView.Adapter adapter3 = getAdapter();
        if (adapter3 != null) {
            adapter3.registerAdapterDataObserver(adapterDataObserver);
        }
        this.needsOffsetReset = true;
    }

    public final void setOffsetSize(int i) {
        int i2 = this.offsetSize;
        if (i2 == i) {
            return;
        }
        this.offsetSize = i;
        // Top padding changes by the difference in size, which keeps any padding that does not
        // come from the offset. For example, going from 40 to 100 with paddingTop 56 gives 116.
        setPadding(getPaddingLeft(), (i - i2) + getPaddingTop(), getPaddingRight(), getPaddingBottom());
        this.offsetBounds[1] = this.offsetSize;
        // Before the first layout, the offset starts fully open at the new size. After layout, the
        // current offset is only clamped to the new bound.
        setOffset(isLaidOut() ? clampOffset(this.offset) : this.offsetSize);
    }

    /**
     * These expose the stock RecyclerView computations that the overrides above replace, so
     * ScrollMetrics can read the unblended values.
     */
    public final int verticalExtentOf() {
        return super.computeVerticalScrollExtent();
    }

    public final int verticalOffsetOf() {
        return super.computeVerticalScrollOffset();
    }

    public final int verticalRangeOf() {
        return super.computeVerticalScrollRange();
    }
}
