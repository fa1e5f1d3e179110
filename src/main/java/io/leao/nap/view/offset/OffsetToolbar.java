/*
 * Ties a toolbar's top edge to an OffsetRecyclerView's scroll offset. setOffsetRecyclerView moves
 * this view between the recycler views' listener sets, and onOffsetChanged turns each offset into
 * targetOffset. onLayout applies targetOffset again so that a layout pass does not undo the shift.
 */
package io.leao.nap.view.offset;

import android.content.Context;
import android.util.AttributeSet;

import app.overscroll.OffsetListener;
import app.overscroll.OffsetRecyclerView;
import app.widget.DividerToolbar;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class OffsetToolbar extends DividerToolbar implements OffsetListener {

    public OffsetRecyclerView offsetRecyclerView;
    public int targetOffset;

    public OffsetToolbar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final void onOffsetChanged(OffsetRecyclerView recyclerView, int offset) {
        // With offset 40 and maxOffset 100, targetOffset is -60, so the top ends 60 pixels above
        // zero; at the maximum offset the top sits at 0.
        this.targetOffset = offset - recyclerView.getMaxOffset();
        offsetTopAndBottom(targetOffset - getTop());
    }

    public final OffsetRecyclerView getOffsetRecyclerView() {
        return offsetRecyclerView;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The parent's layout pass puts this view's top back at its laid-out position, so the
        // stored shift is applied again.
        offsetTopAndBottom(targetOffset - getTop());
    }

    public final void setOffsetRecyclerView(OffsetRecyclerView offsetRecyclerView) {
        // Passing the same recycler does nothing; null only detaches and leaves the current shift
        // in place.
        if (!Intrinsics.areEqual(this.offsetRecyclerView, offsetRecyclerView)) {
            HashSet listeners;
            OffsetRecyclerView current = this.offsetRecyclerView;
            if (!(current == null || (listeners = current.listeners) == null)) {
                listeners.remove(this);
            }
            this.offsetRecyclerView = offsetRecyclerView;
            if (offsetRecyclerView != null) {
                if (offsetRecyclerView.listeners == null) {
                    offsetRecyclerView.listeners = new HashSet<>();
                }
                HashSet listeners2 = offsetRecyclerView.listeners;
                if (listeners2 != null) {
                    listeners2.add(this);
                }
                // Applies the new recycler's current offset at once rather than waiting for its
                // next change.
                int offset = offsetRecyclerView.getOffset() - offsetRecyclerView.getMaxOffset();
                this.targetOffset = offset;
                offsetTopAndBottom(offset - getTop());
            }
        }
    }
}
