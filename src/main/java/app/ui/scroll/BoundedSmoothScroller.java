/*
 * Times smooth scrolls between 200 and 700 ms by how much of the whole list the target distance
 * covers. calculateSpeedPerPixel supplies the distance to the target through distanceToPosition,
 * and calculateDuration divides it by an estimate of the list's full length, built from the hidden
 * item count and the shared per-item factors. While cacheEnabled is on, that estimate is stored in
 * cachedDistance on first use and not recomputed.
 */
package app.ui.scroll;

import app.helpers2.AppUtils;

import kotlin.Pair;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import android.content.ContextWrapper;

public final class BoundedSmoothScroller extends BaseSmoothScroller {
    public final long minDuration;
    public final long maxDuration;
    /**
     * Full-length estimate, kept for the scroller's lifetime once computed.
     */
    public Float cachedDistance;

    public final boolean cacheEnabled;

    public BoundedSmoothScroller(ContextWrapper context) {
        super(context);
        this.minDuration = 200L;
        this.maxDuration = 700L;
        this.cacheEnabled = true;
    }

    @Override
    public final float calculateSpeedPerPixel(LinearLayoutManager manager, int position) {
        // The distance to the target, which calculateDuration then receives as its distance
        // argument.
        return this.distanceToPosition(manager, position);
    }

    // Duration grows with the share of the whole list's estimated length that is to be scrolled
    @Override
    public final long calculateDuration(LinearLayoutManager manager, float distance) {
        Float fullDistance;
        if (this.cacheEnabled) {
            fullDistance = this.cachedDistance;
            if (fullDistance == null) {
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                View firstView = manager.findViewByPosition(firstVisiblePosition);
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                View lastView = manager.findViewByPosition(lastVisiblePosition);
                // Items outside the visible span, clamped at 0: 50 items with 3 to 7 visible give
                // 46.
                int hiddenCount = Math.max(manager.getItemCount() - (lastVisiblePosition - firstVisiblePosition), 0);
                Pair factors;
                if (this.cacheFactors) {
                    factors = this.factors;
                    if (factors == null) {
                        factors = BaseSmoothScroller.computeFactors(manager, firstVisiblePosition, firstView, lastVisiblePosition, lastView);
                        this.factors = factors;
                    }
                } else {
                    factors = BaseSmoothScroller.computeFactors(manager, firstVisiblePosition, firstView, lastVisiblePosition, lastView);
                }

                // Measuring from hiddenCount to position 0 with no edge view yields hiddenCount
                // times the per-item size, e.g. 46 × 100 = 4600 on a vertical list.
                fullDistance = this.computeScrollDistance(manager, hiddenCount, 0, null, factors);
                this.cachedDistance = fullDistance;
            }
        } else {
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            View firstView = manager.findViewByPosition(firstVisiblePosition);
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            View lastView = manager.findViewByPosition(lastVisiblePosition);
            int hiddenCount = Math.max(manager.getItemCount() - (lastVisiblePosition - firstVisiblePosition), 0);
            Pair factors;
            if (this.cacheFactors) {
                factors = this.factors;
                if (factors == null) {
                    factors = BaseSmoothScroller.computeFactors(manager, firstVisiblePosition, firstView, lastVisiblePosition, lastView);
                    this.factors = factors;
                }
            } else {
                factors = BaseSmoothScroller.computeFactors(manager, firstVisiblePosition, firstView, lastVisiblePosition, lastView);
            }

            fullDistance = this.computeScrollDistance(manager, hiddenCount, 0, null, factors);
        }

        // The ratio is capped at 1, and is 1 when no full length could be estimated. Distance 1150
        // against 4600 gives 0.25, so 200 + 0.25 × 500 = 325 ms.
        float ratio = Math.min(distance / (fullDistance != null ? fullDistance.floatValue() : distance), 1.0F);
        return this.minDuration + (long) AppUtils.roundFloatToInt(ratio * (float) (this.maxDuration - this.minDuration));
    }
}
