/*
 * Drag-helper callback serving either a BottomSheetBehavior (which 0) or a SideSheetBehavior (any
 * other which) by casting the shared behavior field inside each method. Each override clamps
 * positions, reports drag ranges, reacts to drag-state changes, forwards moves and picks a settle
 * state on release, reading and calling the behavior's members directly. The which code must match
 * the behavior's real type, or the casts throw ClassCastException. getHorizontalRange tests for 1
 * rather than 0, so a which other than 0 or 1 takes the side-sheet branch elsewhere but the
 * inherited range there.
 */
package app.sheet;

import app.helpers.AppHelpers;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.LayoutBehavior;

import io.realm.internal.w_2;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import app.resources.StringResources;

public final class SheetDragCallback extends AppHelpers {
    // 0 = bottom sheet behavior, any other value = side sheet behavior
    public final int which;
    public final LayoutBehavior behavior;

    public SheetDragCallback(LayoutBehavior behavior, int which) {
        super();
        this.which = which;
        this.behavior = behavior;
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        switch (this.which) {
            case 0:
                // A bottom sheet never moves sideways: returning its current left pins it
                // horizontally.
                return view.getLeft();
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // The side sheet's left is passed to StringResources.clamp together with a.k() and
                // a.j() from its a field.
                return StringResources.clamp(left, sideSheetBehavior.a.k(), sideSheetBehavior.a.j());
        }
    }

    @Override
    public final int clampVertical(View view, int top) {
        switch (this.which) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                return StringResources.clamp(top, bottomSheetBehavior.x(), getViewVerticalDragRange());
            default:
                // A side sheet keeps its current top, so it never moves vertically.
                return view.getTop();
        }
    }

    @Override
    public int getHorizontalRange(View view) {
        switch (this.which) {
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                return sideSheetBehavior.l + sideSheetBehavior.o;
            default:
                return super.getHorizontalRange(view);
        }
    }

    @Override
    public int getViewVerticalDragRange() {
        switch (this.which) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                return bottomSheetBehavior.I ? bottomSheetBehavior.T : bottomSheetBehavior.G;
            default:
                return super.getViewVerticalDragRange();
        }
    }

    @Override
    public final void onDragStateChange(int state) {
        switch (this.which) {
            case 0:
                // Only drag state 1 has an effect: D(1) is then called on the bottom sheet if K is
                // set, and every other state is ignored.
                if (state == 1) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                    if (bottomSheetBehavior.K) {
                        bottomSheetBehavior.D(1);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The side sheet mirrors this, calling r(1) only when its g flag is set.
                if (state == 1) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                    if (sideSheetBehavior.g) {
                        sideSheetBehavior.r(1);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewPositionChange(View view, int left, int top) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        switch (this.which) {
            case 0:
                ((BottomSheetBehavior) this.behavior).u(top);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // q may be unset or cleared; either way the layout-params update below is skipped.
                Reference reference = sideSheetBehavior.q;
                View child = null;
                if (reference != null) {
                    child = (View) reference.get();
                }
                if (child != null && (marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams()) != null) {
                    // The child's margin params go to a.z with the dragged view's left and right,
                    // then are set back on the child, which requests a fresh layout.
                    sideSheetBehavior.a.z(marginLayoutParams, view.getLeft(), view.getRight());
                    child.setLayoutParams(marginLayoutParams);
                }
                Set callbacks = sideSheetBehavior.u;
                // a.c(left) runs only while the callback set u is non-empty.
                if (!callbacks.isEmpty()) {
                    sideSheetBehavior.a.c(left);
                    Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw w_2.b(iterator);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewReleasedAt(View view, float xVelocity, float yVelocity) {
        int targetState;
        switch (this.which) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                // 6 is the default target; the branches below may replace it with 3, 4 or 5 based
                // on velocity and the top position.
                targetState = 6;
                // Upward fling (negative yVelocity): 3 when b is set or the top is at or above E,
                // otherwise 6 stays.
                if (yVelocity < 0.0f) {
                    if (bottomSheetBehavior.b || view.getTop() <= bottomSheetBehavior.E) {
                        targetState = 3;
                    }
                } else if (bottomSheetBehavior.I && bottomSheetBehavior.E(view, yVelocity)) {
                    if ((Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > bottomSheetBehavior.d) || view.getTop() > (bottomSheetBehavior.x() + bottomSheetBehavior.T) / 2) {
                        targetState = 5;
                    } else if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.x()) < Math.abs(view.getTop() - bottomSheetBehavior.E)) {
                        targetState = 3;
                    }
                } else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                    int top = view.getTop();
                    if (bottomSheetBehavior.b || Math.abs(top - bottomSheetBehavior.E) >= Math.abs(top - bottomSheetBehavior.G)) {
                        targetState = 4;
                    }
                } else {
                    int top = view.getTop();
                    if (bottomSheetBehavior.b) {
                        targetState = Math.abs(top - bottomSheetBehavior.D) < Math.abs(top - bottomSheetBehavior.G) ? 3 : 4;
                    } else if (top < bottomSheetBehavior.E) {
                        if (top < Math.abs(top - bottomSheetBehavior.G)) {
                            targetState = 3;
                        }
                    } else if (Math.abs(top - bottomSheetBehavior.E) >= Math.abs(top - bottomSheetBehavior.G)) {
                        targetState = 4;
                    }
                }
                bottomSheetBehavior.getClass();
                bottomSheetBehavior.F(view, targetState, true);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // Side sheet: 3 when a.s accepts xVelocity; else, if a.x(view, xVelocity) holds, 5
                // when a.u or a.t holds and 3 otherwise.
                if (sideSheetBehavior.a.s(xVelocity)) {
                    targetState = 3;
                } else if (sideSheetBehavior.a.x(view, xVelocity)) {
                    if (sideSheetBehavior.a.u(xVelocity, yVelocity) || sideSheetBehavior.a.t(view)) {
                        targetState = 5;
                    } else {
                        targetState = 3;
                    }
                } else if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                    int left = view.getLeft();
                    targetState = Math.abs(left - sideSheetBehavior.a.h()) < Math.abs(left - sideSheetBehavior.a.i()) ? 3 : 5;
                } else {
                    targetState = 5;
                }
                sideSheetBehavior.t(view, targetState, true);
                return;
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        switch (this.which) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                int state = bottomSheetBehavior.getState();
                boolean captured = false;
                // Capture is refused while the state is 1 or a0 is set.
                if (state != 1 && !bottomSheetBehavior.a0) {
                    View scrollingChild = null;
                    Reference scrollingChildRef;
                    // In state 3 with the pointer matching Y, a child held in V that can still
                    // scroll up blocks capture, so the child keeps the gesture.
                    if (state == 3 && bottomSheetBehavior.Y == pointerId && (scrollingChildRef = bottomSheetBehavior.V) != null) {
                        scrollingChild = (View) scrollingChildRef.get();
                    }
                    if (scrollingChild == null || !scrollingChild.canScrollVertically(-1)) {
                        System.currentTimeMillis();
                        Reference viewRef = bottomSheetBehavior.U;
                        // Only the view held by U can be captured; an unset or cleared reference
                        // refuses.
                        captured = viewRef != null && viewRef.get() == view;
                    }
                }
                return captured;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // Side sheet: capture happens only when the state is not 1 and the view is the one
                // held by p.
                if (sideSheetBehavior.getState() != 1) {
                    Reference viewReference = sideSheetBehavior.p;
                    if (viewReference != null && viewReference.get() == view) {
                        return true;
                    }
                }
                return false;
        }
    }
}
