/*
 * Linear layout manager that freezes the offset used by scrollToPositionWithOffset while removals
 * animate. On each measure, if any child has lost its adapter position, it sets suppressUntil to
 * now plus the animator's move and remove durations and posts removeRunnable after that delay.
 * Inside that window scrollToPositionWithOffset reuses the last offset it applied. The view
 * reference is held only between attach and detach.
 */
package io.leao.nap.view.recyclerview.util.manager;

import app.premium.SwitchRunnable;

import android.os.SystemClock;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public final class RemoveLinearLayoutManager extends LinearLayoutManager {
    public RecyclerView recyclerView;

    public SwitchRunnable removeRunnable;

    /**
     * Measured with SystemClock.elapsedRealtime, in milliseconds.
     */
    public long suppressUntil; // scroll freeze time
    public int lastDy; // backup to snap state after the removal

    public RemoveLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (view != null)
            view.removeCallbacks(this.removeRunnable);
        this.recyclerView = null;
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler,
                         RecyclerView.State state,
                         int widthSpec,
                         int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        final RecyclerView recyclerView = this.recyclerView;
        // Before attach there is no view to post the runnable on.
        if (recyclerView == null)
            return;
        SwitchRunnable removeRunnable = this.removeRunnable;
        // Any pending run is cancelled on every measure, so only the run posted by the latest
        // removal survives.
        recyclerView.removeCallbacks(removeRunnable);
        final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null)
            return;

        for (int i = recyclerView.getChildCount() - 1; i > -1; --i) {
            final int adapterIndex = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
            // E.g. move 250 ms plus remove 120 ms freezes scrolling and delays the runnable by 370
            // ms.
            if (adapterIndex == RecyclerView.NO_POSITION) {
                final long delay = itemAnimator.getMoveDuration() + itemAnimator.getRemoveDuration();
                suppressUntil = SystemClock.elapsedRealtime() + delay;
                recyclerView.postOnAnimationDelayed(removeRunnable, delay);
                break;
            }
        }
    }

    /*
     * Until the removal delay has elapsed, the last offset is kept.
     */
    @Override
    public final void scrollToPositionWithOffset(int position, int offset) {
        if (SystemClock.elapsedRealtime() < suppressUntil) {
            // While frozen the requested offset is ignored and lastDy is left unchanged.
            super.scrollToPositionWithOffset(position, lastDy);
        } else {
            super.scrollToPositionWithOffset(position, offset);
            lastDy = offset;
        }
    }
}
