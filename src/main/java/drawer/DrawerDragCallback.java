/*
 * Handles a drawer's drag gestures through DragHelper callbacks, one instance per drawer gravity.
 * A view can be captured only if it passes DrawerLayout.o, matches this gravity and i() returns 0
 * for it. Horizontal moves are clamped between fully hidden and fully shown, and the vertical
 * position never changes. Each move becomes an on-screen fraction passed to the layout, and a
 * release settles to the open or closed edge. When dragging goes idle, the open state flips,
 * DrawerToggle listeners are updated and a DrawerClosedEvent may be posted. dragHelper must be
 * assigned before edge touches, state changes or releases arrive.
 */
package drawer;

import app.api.call.DelayedTask;
import app.helpers.AppHelpers;
import app.premium.DrawerToggle;
import app.task.DrawerClosedEvent;
import ui.accessibility.DragHelper;

import events.EventDispatcher;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class DrawerDragCallback extends AppHelpers {

    public final int gravity;

    public final DrawerLayout drawerLayout;

    /**
     * Posted by onDragEnd with a 160 ms delay.
     */
    public final DelayedTask openRunnable;

    /**
     * Assigned after construction; captureChildView, capturedView and smoothSlideViewTo are all
     * reached through it.
     */
    public DragHelper dragHelper;

    public DrawerDragCallback(DrawerLayout drawer, int gravity) {
        drawerLayout = drawer;
        openRunnable = new DelayedTask(13,this);
        this.gravity = gravity;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        DrawerLayout drawer;
        boolean flg;
        drawer = drawerLayout;
        // All three checks must pass: o(child), a(child, gravity) for this callback's side, and
        // i(child) == 0.
        if (DrawerLayout.o(child) && drawer.a(child,gravity) && drawer.i(child) == 0) {
            flg = true;
        } else {
            flg = false;
        }
        return flg;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {

        final DrawerLayout drawer = this.drawerLayout;
        int i;
        // For a left drawer 300 wide, left 50 clamps to 0 (fully open) and left -400 clamps to
        // -300 (hidden); for a right drawer in a 1000-wide layout the range is 700 to 1000.
        if (drawer.a(child, 3)) {
            i = Math.max(-child.getWidth(), Math.min(left, 0));
        } else {
            int width = drawer.getWidth();
            i = Math.max(width - child.getWidth(), Math.min(left, width));
        }
        return i;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps vertical drags from moving the drawer.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // A range of 0 tells the helper that the view cannot be dragged horizontally.
        return DrawerLayout.o(child) ? child.getWidth() : 0;
    }

    @Override
    public final void onEdgeTouched(int flg, int pointerId) {

        DrawerLayout drawerLayout = this.drawerLayout;
        View e;
        // Bit 1 marks the left edge.
        if ((flg & 1) == 1) {
            e = drawerLayout.e(Gravity.LEFT);
        } else {
            e = drawerLayout.e(Gravity.RIGHT);
        }
        if (e != null) {
            // The edge drawer is captured only when i() reports 0, the same check that
            // tryCaptureView uses.
            if (drawerLayout.i(e) == 0) {
                dragHelper.captureChildView(e, pointerId);
            }
        }
    }

    @Override
    public final void onDragEnd() {
        drawerLayout. postDelayed(openRunnable,160L);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        int gravNew;

        DrawerLayoutParams layoutParams = (DrawerLayoutParams) capturedChild.getLayoutParams();
        // Capturing clears peeking, and the drawer on the opposite side, if there is one, is
        // passed to drawer.c.
        layoutParams.isPeeking = false;

        if (gravity == Gravity.LEFT) {
            gravNew = Gravity.RIGHT;
        } else {
            gravNew = Gravity.LEFT;
        }

        final DrawerLayout drawer = drawerLayout;
        View e = drawer.e(gravNew);
        if (e != null) {
            drawer.c(e);
        }
    }

    @Override
    public final void onDragStateChange(int state) {

        View child = dragHelper.capturedView;
        DrawerLayout drawer = drawerLayout;
        // lockModeNew is 1 if either side's a is 1, otherwise 2 if either is 2, otherwise 0; for
        // example, left 0 and right 2 give 2.
        int left = drawer.j.a;
        int right = drawer.k.a;
        int lockModeNew;

        if (left != 1 && right != 1) {
            if (left != 2 && right != 2) {
                lockModeNew = 0;
            } else {
                lockModeNew = 2;
            }
        } else {
            lockModeNew = 1;
        }
        // The open state changes only when the helper reaches state 0 with a captured view whose
        // fraction is exactly 0 or 1; any fraction in between changes nothing.
        if (child != null && state == 0) {
            float position = ((DrawerLayoutParams) child.getLayoutParams()).onScreen;
            if (position == 0.0f) {
                DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();

                // Bit 1 of openState marks the drawer as open, so the close path runs only if that
                // bit was set and repeated idle callbacks send no second notification.
                if ((lp.openState & 1) == 1) {
                    lp.openState = 0;
                    ArrayList listeners = drawer.w;
                    if (listeners != null) {
                        // Listeners are walked from last to first: each toggle's arrow goes to 0
                        // and, if its indicator is visible, the open description is shown.
                        for (int i = listeners.size() - 1; i >= 0; --i) {
                            DrawerToggle dt = (DrawerToggle) (DrawerStateListener) drawer.w.get(i);
                            dt.setArrowProgress(0.0f);
                            if (dt.indicatorVisible) {
                                dt.actionBarDelegate.setContentDescription(dt.openContentDescRes);
                            }
                        }
                    }
                    drawer.v(child, false);
                    drawer.u(child);
                    if (drawer.hasWindowFocus()) {
                        View rootView = drawer.getRootView();
                        if (rootView != null) {
                            // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED; on close it is
                            // sent from the root view.
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (position == 1.0f) {
                DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();

                if ((lp.openState & 1) == 0) {
                    lp.openState = 1;
                    ArrayList listeners = drawer.w;
                    if (listeners != null) {
                        for (int i = listeners.size() - 1; i >= 0; --i) {
                            DrawerToggle dt = (DrawerToggle) (DrawerStateListener) drawer.w.get(i);
                            dt.setArrowProgress(1.0f);
                            if (dt.indicatorVisible) {
                                dt.actionBarDelegate.setContentDescription(dt.closeContentDescRes);
                            }
                        }
                    }
                    drawer.v(child, true);
                    drawer.u(child);
                    if (drawer.hasWindowFocus()) {
                        // On open, the same event is sent from the drawer layout itself rather
                        // than from the root view.
                        drawer.sendAccessibilityEvent(32);
                    }
                }
            }
        }

        // Listeners hear only when n actually changes; each toggle caches whether the new mode is
        // 0 and posts a DrawerClosedEvent when that cached value becomes false.
        if (lockModeNew != drawer.n) {
            drawer.n = lockModeNew;
            ArrayList listeners = drawer.w;
            if (listeners != null) {
                for (int i = listeners.size() - 1; i >= 0; --i) {
                    DrawerToggle dt = (DrawerToggle) (DrawerStateListener) drawer.w.get(i);
                    Boolean idle = lockModeNew == 0;
                    if (!Objects.equals(dt.cachedOpenState, idle)) {
                        dt.cachedOpenState = idle;
                        if (idle.equals(Boolean.FALSE)) {
                            DrawerClosedEvent event = new DrawerClosedEvent();
                            EventDispatcher.getDefault().post(event);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        int childWidth = changedView.getWidth();
        DrawerLayout drawer = drawerLayout;
        float offset;
        if (drawer.a(changedView, Gravity.LEFT)) {
            // The on-screen fraction: a 300-wide left drawer at left -75 gives (300 - 75) / 300 =
            // 0.75, and a right drawer at left 850 in a 1000-wide layout gives 150 / 300 = 0.5.
            offset = (float) (childWidth + left);
        } else {
            offset = (float) (drawer.getWidth() - left);
        }

        offset /= childWidth;
        drawer.t(changedView, offset);
        int i;
        // A fully hidden drawer becomes INVISIBLE; any fraction above zero makes it VISIBLE.
        if (offset == 0.0f) {
            i = View.INVISIBLE;
        } else {
            i = View.VISIBLE;
        }
        changedView.setVisibility(i);
        drawer.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        DrawerLayout drawer = drawerLayout;
        float offset = ((DrawerLayoutParams) releasedChild.getLayoutParams()).onScreen;
        int childWidth = releasedChild.getWidth();
        int left;
        if (drawer.a(releasedChild, Gravity.LEFT)) {
            // The drawer opens when flung toward its open side, or when released with no velocity
            // while more than half shown: onScreen 0.6 opens it, 0.5 closes it.
            if (xvel > 0.0f || (xvel == 0.0f && offset > 0.5f)) {
                left = 0;
            } else {
                left = -childWidth;
            }
        } else {
            int width = drawer.getWidth();
            if (xvel < 0.0f || (xvel == 0.0f && offset > 0.5f)) {
                // For a right drawer the open left edge is the layout width minus the drawer
                // width, and the closed edge is the layout width.
                width -= childWidth;
            }
            left = width;
        }
        DragHelper dragHelper = this.dragHelper;
        // The current top is kept, so the settle moves only horizontally.
        dragHelper.smoothSlideViewTo(left, releasedChild.getTop());
        drawer.invalidate();
    }


}
