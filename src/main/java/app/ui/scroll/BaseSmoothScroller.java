/*
 * Estimates scroll distances for a LinearSmoothScroller and turns them into a time per scroll
 * step, leaving speed and total duration to subclasses. On the first calculateTimeForScrolling
 * call of a run it asks calculateSpeedPerPixel and calculateDuration once, and every later step is
 * timed as its share of that duration; onStart re-arms this. Distances to positions not laid out
 * are estimated from the average item size across the visible views, kept in factors.
 * onSeekTargetStep keeps picking up the target view as it appears, until a lookup misses.
 */
package app.ui.scroll;

import kotlin.Pair;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSmoothScroller extends LinearSmoothScroller {
    /**
     * Per-item x and y sizes from computeFactors; since the constructor sets cacheFactors, they
     * are computed on first need and onStart does not clear them, so they are reused across runs.
     */
    public Pair factors;
    /**
     * Cleared when a seek step cannot find the target view, so later steps stop looking until
     * onStart.
     */
    public boolean trackTarget;
    /**
     * Whatever calculateSpeedPerPixel returned for this run; zero means no usable layout, and
     * every step then takes 1.
     */
    public float millisPerPixel;
    public long duration;
    public boolean needsCalculation;

    public final boolean cacheFactors;

    // Average offset per item along each axis, measured between the first and last visible views
    public static Pair computeFactors(LinearLayoutManager manager, int firstPosition, View firstView, int lastPosition, View lastView) {
        Pair factors;
        if (firstView != null && lastView != null) {
            float firstViewX = (float) manager.getDecoratedLeft(firstView);
            float deltaX = (float) manager.getDecoratedRight(lastView) - firstViewX;
            // The count includes both ends, so first 3 and last 7 make 5 items; a left edge of 0
            // and a right edge of 500 then give 100 per item on x.
            float positionDelta = ((float) (lastPosition - firstPosition)) + 1.0F;
            float deltaPerItemPositionX = deltaX / positionDelta;
            float firstViewY = (float) manager.getDecoratedTop(firstView);
            float deltaY = (float) manager.getDecoratedBottom(lastView) - firstViewY;
            float deltaPerItemPositionY = deltaY / positionDelta;
            factors = new Pair(deltaPerItemPositionX, deltaPerItemPositionY);
        } else {
            factors = null;
        }

        return factors;
    }

    public BaseSmoothScroller(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        trackTarget = true;
        needsCalculation = true;
        cacheFactors = true;
    }

    public abstract float calculateSpeedPerPixel(LinearLayoutManager manager, int position);

    public abstract long calculateDuration(LinearLayoutManager manager, float distance);

    @Override
    public final int calculateTimeForDeceleration(int dx) {
        return calculateTimeForScrolling(dx);
    }

    /**
     * The item offset is the position difference times the per-axis factor, only on axes the
     * manager scrolls, combined as a Euclidean length so its sign does not matter. Target 2, edge
     * 10 and a vertical factor of 100 give 800, plus the distance that brings the edge view into
     * view; null factors give null.
     */
    public Float computeScrollDistance(LinearLayoutManager manager, int firstVisiblePosition, int scrollEdgePosition, View scrollEdgeView, Pair factors) {
        Float scrollDistance;
        if (factors == null) {
            scrollDistance = null;
        } else {
            float seekScrollX;
            if (manager.canScrollHorizontally()) {
                seekScrollX = ((float) (firstVisiblePosition - scrollEdgePosition)) * ((Number) factors.getFirst()).floatValue();
            } else {
                seekScrollX = 0.0F;
            }

            float seekScrollY;
            if (manager.canScrollVertically()) {
                seekScrollY = ((float) (firstVisiblePosition - scrollEdgePosition)) * ((Number) factors.getSecond()).floatValue();
            } else {
                seekScrollY = 0.0F;
            }

            float scrollEdgeDistance;
            if (scrollEdgeView != null) {
                scrollEdgeDistance = this.distanceTo(scrollEdgeView);
            } else {
                scrollEdgeDistance = 0.0F;
            }

            scrollDistance = (float) Math.sqrt((double) (seekScrollX * seekScrollX + seekScrollY * seekScrollY)) + scrollEdgeDistance;
        }

        return scrollDistance;
    }

    // Distance to the given position, estimated from the nearer visible edge when that position is not laid out
    public final float distanceToPosition(LinearLayoutManager manager, int position) {
        float distance;
        View targetView = manager.findViewByPosition(position);
        if (targetView != null) {
            distance = this.distanceTo(targetView);
        } else {
            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            View firstView = manager.findViewByPosition(firstVisiblePosition);
            int lastVisiblePosition = manager.findLastVisibleItemPosition();
            View lastView = manager.findViewByPosition(lastVisiblePosition);
            int scrollEdgePosition;
            View edgeView;
            // Targets before the first visible item are measured from the first view, all others
            // from the last.
            if (position < firstVisiblePosition) {
                scrollEdgePosition = firstVisiblePosition;
                edgeView = firstView;
            } else {
                scrollEdgePosition = lastVisiblePosition;
                edgeView = lastView;
            }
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

            // When an edge view is missing, factors are null and the estimate falls back to 0.
            Float scrollDistance = this.computeScrollDistance(manager, position, scrollEdgePosition, edgeView, factors);
            if (scrollDistance != null) {
                distance = scrollDistance.floatValue();
            } else {
                distance = 0.0F;
            }
        }

        return distance;
    }

    @Override
    public void onStart() {
        // Both per-run flags are re-armed; cached factors are kept.
        this.trackTarget = true;
        this.needsCalculation = true;
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        // Speed and duration are computed once per run. onStart() sets needsCalculation again for the
        // next run.
        if (this.needsCalculation) {
            this.needsCalculation = false;
            RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
            LinearLayoutManager llm;
            if (layoutManager instanceof LinearLayoutManager) {
                llm = (LinearLayoutManager) layoutManager;
            } else {
                llm = null;
            }

            // With no LinearLayoutManager, or when it has no children, both stay zero and every call
            // returns 1.
            if (llm != null && llm.getChildCount() != 0) {
                this.millisPerPixel = this.calculateSpeedPerPixel(llm, this.getTargetPosition());
                this.duration = this.calculateDuration(llm, this.millisPerPixel);
            } else {
                this.millisPerPixel = 0.0F;
                this.duration = 0L;
            }
        }

        float time;
        // A zero here would divide by zero, so the step gets 1 instead.
        if (this.millisPerPixel == 0.0F) {
            time = 1.0F;
        } else {
            // With 1000 from calculateSpeedPerPixel and a duration of 400, a dx of 250 takes
            // ceil(250 / 1000 * 400) = 100.
            time = (float) Math.ceil((double) (((float) dx / this.millisPerPixel) * (float) this.duration));
        }

        return (int) time;
    }

    @Override
    public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        Intrinsics.checkNotNullParameter(state, "state");
        super.onSeekTargetStep(dx, dy, state, action);
        // The target view is taken only while the view still holds the target position. A
        // missing view stops tracking until onStart() runs.
        if (isRunning() && this.trackTarget) {
            View targetView = getLayoutManager().findViewByPosition(getTargetPosition());
            if (targetView == null) {
                this.trackTarget = false;
            } else {
                // Takes targetView as the target when its position is the target position.
                onChildAttachedToWindow(targetView);
            }
        }
    }

    public final float distanceTo(View targetView) {
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        PointF targetVector = this.mTargetVector;
        int horizontalDirection = 0;
        int verticalDirection;
        float y;
        // The direction on each axis is the sign of mTargetVector's component, and 0 when it is null or the
        // component is zero.
        if (targetVector != null && (y = targetVector.y) != 0.0F) {
            verticalDirection = y > 0.0F ? 1 : -1;
        } else {
            verticalDirection = 0;
        }
        int dy = this.calculateDyToMakeVisible(targetView, verticalDirection);
        PointF currentVector = this.mTargetVector;
        if (currentVector != null) {
            float x = currentVector.x;
            if (x != 0.0F) {
                horizontalDirection = x > 0.0F ? 1 : -1;
            }
        }
        int dx = this.calculateDxToMakeVisible(targetView, horizontalDirection);
        // The straight-line length of the moves that make the view visible: dx 30 and dy 40 give
        // 50.
        return (float) Math.sqrt((float) (dx * dx + dy * dy));
    }
}
