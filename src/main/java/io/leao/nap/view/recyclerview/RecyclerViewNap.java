/*
 * Blocks scroll-bar wake-ups raised during onVisibilityAggregated when the aggregated visibility
 * equals the last one seen; all other wake-ups pass through.
 */
package io.leao.nap.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewNap extends RecyclerView {

    /**
     * Last aggregated visibility seen; it starts false, so the first call with true lets the
     * scroll bars wake.
     */
    public boolean visibleAggregated;

    public boolean skipScrollBars;

    public RecyclerViewNap(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final boolean awakenScrollBars(int startDelay, boolean invalidate) {
        if (this.skipScrollBars) {
            return false;
        }
        return super.awakenScrollBars(startDelay, invalidate);
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        // Suppress scroll bars when the aggregated visibility did not actually change.
        this.skipScrollBars = this.visibleAggregated == isVisible;
        this.visibleAggregated = isVisible;
        super.onVisibilityAggregated(isVisible);
        // Cleared after the super call so that later awakenScrollBars calls are not suppressed.
        this.skipScrollBars = false;
    }

    public RecyclerViewNap(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }
}
