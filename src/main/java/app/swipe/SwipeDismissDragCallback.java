/*
 * Drag callback for a SwipeDismissBehavior. It records the view's starting left edge on capture
 * and clamps horizontal drags to at most one view width from it, on the sides the behavior's d
 * allows. It fades the view between two width fractions. On release it decides whether to dismiss
 * and settles the view either back at the start or a full width away. The active pointer id and
 * the original left are shared between capture, dragging and release, so capture must come first.
 */
package app.swipe;

import app.tasks.DispatchRunnable;

import app.tabs2.ViewCompatAccessibility;
import viewcompat.ViewCompatLayout;
import app.tabs2.ViewCompatTags;

import app.helpers.AppHelpers;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends AppHelpers {
    /**
     * -1 means no pointer holds the view; it is reset on release.
     */
    public int activePointerId;
    /**
     * Left edge at capture; every clamp, fade and release decision is measured from it.
     */
    public int originalLeft;
    public final SwipeDismissBehavior swipeDismissBehavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeDismissBehavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override // app.helpers.AppHelpers
    public final int clampHorizontal(View view, int i) {
        int i2;
        int i3;
        int width;
        WeakHashMap weakHashMap = ViewCompatTags.viewMap;
        // Layout direction 1 is right-to-left, which mirrors which side d allows.
        boolean z = ViewCompatLayout.getLayoutDirection(view) == 1;
        int i5 = this.swipeDismissBehavior.d;
        // d 0 in left-to-right allows only the range [orig, orig+width], and mirrored in
        // right-to-left; d 1 is the reverse; any other value allows both sides.
        if (i5 == 0) {
            if (z) {
                i3 = this.originalLeft - view.getWidth();
                i2 = this.originalLeft;
            } else {
                width = view.getWidth();
                i3 = this.originalLeft;
                i2 = width + i3;
            }
        } else if (i5 == 1) {
            if (!z) {
                i3 = this.originalLeft - view.getWidth();
                i2 = this.originalLeft;
            } else {
                width = view.getWidth();
                i3 = this.originalLeft;
                i2 = width + i3;
            }
        } else {
            i3 = this.originalLeft - view.getWidth();
            i2 = view.getWidth() + this.originalLeft;
        }
        // For orig 0, width 300 and the right-side-only range, a request of -50 gives 0 and 400
        // gives 300.
        return Math.min(Math.max(i3, i), i2);
    }

    @Override // app.helpers.AppHelpers
    public final int clampVertical(View view, int i) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override // app.helpers.AppHelpers
    public final int getHorizontalRange(View view) {
        // The drag range is one view width.
        return view.getWidth();
    }

    @Override // app.helpers.AppHelpers
    public final void onDragStateChange(int i) {
        this.swipeDismissBehavior.getClass();
    }

    @Override // app.helpers.AppHelpers
    public final void onViewCaptured(View view, int i) {
        this.activePointerId = i;
        // Stored so later movement is measured against the position at capture.
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // The behavior's c is true only while the parent is told to stop intercepting touches.
            this.swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.swipeDismissBehavior.c = false;
        }
    }

    @Override // app.helpers.AppHelpers
    public final void onViewPositionChange(View view, int i, int i2) {
        // The behavior's e and f are width fractions; for width 200, e 0.1 and f 0.6 the view
        // fades between 20 and 120 pixels of travel.
        float width = view.getWidth() * this.swipeDismissBehavior.e;
        float width2 = view.getWidth() * this.swipeDismissBehavior.f;
        float abs = Math.abs(i - this.originalLeft);
        if (abs <= width) {
            view.setAlpha(1.0f);
            return;
        }
        if (abs >= width2) {
            view.setAlpha(0.0f);
            return;
        }
        // Continuing that example, a drag of 70 gives (70-20)/100 = 0.5, so alpha is 0.5.
        float f = (abs - width) / (width2 - width);
        view.setAlpha(Math.min(Math.max(0.0f, 1.0f - f), 1.0f));
    }

    @Override // app.helpers.AppHelpers
    public final void onViewReleasedAt(View view, float f, float f2) {
        boolean z;
        int i;
        this.activePointerId = -1;
        int width = view.getWidth();
        // A nonzero x velocity is treated as a fling: d 2 always dismisses, d 0 and 1 dismiss only
        // for a fling toward their allowed side (mirrored in right-to-left), and other values
        // never dismiss.
        if (f != 0.0f) {
            WeakHashMap weakHashMap = ViewCompatTags.viewMap;
            boolean z2 = ViewCompatLayout.getLayoutDirection(view) == 1;
            int i2 = this.swipeDismissBehavior.d;
            if (i2 != 2) {
                if (i2 != 0) {
                    if (i2 != 1) {
                        z = false;
                    } else if (z2) {
                        z = f > 0.0f;
                    } else {
                        z = f < 0.0f;
                    }
                } else if (z2) {
                    z = f < 0.0f;
                } else {
                    z = f > 0.0f;
                }
            } else {
                z = true;
            }
        } else {
            // Without a fling, dismiss once the view was dragged at least half its width
            int left = view.getLeft() - this.originalLeft;
            float width2 = view.getWidth();
            this.swipeDismissBehavior.getClass();
            // For width 300, a drag of 150 reaches round(150) = 150 and dismisses, while 149 does
            // not.
            z = Math.abs(left) >= Math.round(width2 * 0.5f);
        }
        // Not dismissed returns to the start; a leftward fling leaves to the left; otherwise the
        // view leaves on the side it currently sits.
        if (!z) {
            i = this.originalLeft;
        } else if (f < 0.0f) {
            i = this.originalLeft - width;
        } else if (view.getLeft() >= this.originalLeft) {
            i = this.originalLeft + width;
        } else {
            i = this.originalLeft - width;
        }
        // When settleCapturedViewAt reports true, a DispatchRunnable carrying the dismiss decision
        // is posted for the next animation frame.
        if (this.swipeDismissBehavior.a.settleCapturedViewAt(i, view.getTop())) {
            DispatchRunnable dispatchRunnable = new DispatchRunnable(this.swipeDismissBehavior, view, z);
            WeakHashMap weakHashMap2 = ViewCompatTags.viewMap;
            ViewCompatAccessibility.postOnAnimation(view, dispatchRunnable);
        }
    }

    @Override // app.helpers.AppHelpers
    public final boolean tryCaptureView(View view, int i) {
        int i2 = this.activePointerId;
        // A second pointer cannot take over while another holds the view; otherwise the behavior's
        // r decides.
        if (i2 == -1 || i2 == i) {
            return this.swipeDismissBehavior.r(view);
        }
        return false;
    }
}
