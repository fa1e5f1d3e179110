/*
 * Smooth-scrolls a RecyclerView with a LinearLayoutManager back to position 0, with a duration
 * that grows with distance. startScroll stops any current run and starts a new one only when there
 * are items. The distance estimate caps how far away the measured edge may be; when it caps, it
 * stores a position in pendingTargetPosition, which the next onSeekTargetStep turns into a jump
 * and onStop clears. Duration is the distance over two screen lengths times 400 ms, capped at 400
 * and never below 50.
 */
package app.ui.scroll;

import kotlin.Pair;

import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.internal.Intrinsics;

public final class FixedSpeedScroller extends BaseSmoothScroller {
    /**
     * The larger of the display's width and height in pixels.
     */
    public final int screenSize;
    public final float screenSpan;
    public final long baseDuration;
    /**
     * Set when computeScrollDistance caps the edge; consumed by the next seek step and cleared on
     * stop, so a stale jump does not carry into the next run.
     */
    public Integer pendingTargetPosition;

    @Override
    public final void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        Intrinsics.checkNotNullParameter(state, "state");
        Integer targetPositionOverride = this.pendingTargetPosition;
        if (targetPositionOverride != null) {
            this.pendingTargetPosition = null;
            // Action.jumpTo makes the RecyclerView jump to that position instead of animating
            // through the items in between.
            action.jumpTo(targetPositionOverride);
        } else {
            super.onSeekTargetStep(dx, dy, state, action);
        }
    }

    @Override
    public final void onStop() {
        this.pendingTargetPosition = null;
        super.onStop();
    }

    @Override
    public final float calculateSpeedPerPixel(LinearLayoutManager manager, int position) {
        return this.distanceToPosition(manager, position);
    }

    // An edge further than about ten screens of items is replaced by that limit, which the next seek step jumps to
    @Override
    public final Float computeScrollDistance(LinearLayoutManager manager, int firstVisiblePosition, int scrollEdgePosition, View scrollEdgeView, Pair factors) {
        if (factors == null) {
            return null;
        }
        // Ten screen lengths divided by the vertical per-item size, rounded up: a 2000-pixel
        // screen with 100-pixel items gives 200.
        int limitPosition = (int) (float) Math.ceil(this.screenSize * 10 / ((Number) factors.getSecond()).floatValue());
        Float distance;
        if (limitPosition < scrollEdgePosition) {
            // The next onSeekTargetStep call hands this position to the action.
            this.pendingTargetPosition = limitPosition;
            distance = super.computeScrollDistance(manager, firstVisiblePosition, limitPosition, scrollEdgeView, factors);
        } else {
            distance = super.computeScrollDistance(manager, firstVisiblePosition, scrollEdgePosition, scrollEdgeView, factors);
        }
        return distance;
    }

    @Override
    public final long calculateDuration(LinearLayoutManager manager, float distance) {
        // Distances of two screen lengths or more get the full 400 ms; 2000 pixels on a 4000-pixel
        // span gives 200 ms.
        double scaledDuration = Math.min(distance / this.screenSpan, 1.0F) * this.baseDuration;
        if (Double.isNaN(scaledDuration)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Very short scrolls still take at least 50 ms.
        return Math.max(50L, Math.round(scaledDuration));
    }

    public final void startScroll(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Any running scroll is stopped first, and its onStop clears a pending jump.
        this.stop();
        RecyclerView.LayoutManager current = recyclerView.getLayoutManager();
        LinearLayoutManager layoutManager;
        if (current instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) current;
        } else {
            layoutManager = null;
        }

        if (layoutManager != null && layoutManager.getItemCount() > 0) {
            this.setTargetPosition(0);
            layoutManager.startSmoothScroll(this);
        }
    }

    public FixedSpeedScroller(ContextWrapper context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.baseDuration = 400L;
        this.screenSpan = (float) (this.screenSize * 2);
    }
}
