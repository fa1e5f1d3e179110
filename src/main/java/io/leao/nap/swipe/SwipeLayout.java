/*
 * Hosts exactly one child and slides it horizontally under a finger drag, painting a left or right
 * action strip (a colour and an optional icon) in the space it uncovers. Touches from both
 * onInterceptTouchEvent and onTouchEvent go through handleTouch, which tracks one active pointer,
 * tells a horizontal drag from a vertical scroll, scrolls with damping and, on release or cancel,
 * calls animateTo. animateTo records pendingTarget and starts the Scroller; computeScroll steps it
 * each frame and, once it finishes, notifySettled clears pendingTarget, updates lastSwipeState and
 * informs the listener. animateTo maps targets -1 and 1 to scroll positions of minus and plus
 * actionWidth, and any other target to zero.
 */
package io.leao.nap.swipe;

import ui.swipe.header.SwipeActionState;
import app.shortcuts.ShortcutHelper;
import app.shortcut.DeferredAction;
import app.component.AppComponent;
import app.component.AppComponentFinder;
import app.di.StyleableIds;
import app.records.RecordMap;
import app.parcel.ScrollRange;
import app.compat.AppUtilsKt;
import app.helpers2.AppUtils;

import androidx.core.view.ViewCompat;

import swipe.DateFormatStyle;
import swipe.EaseOutQuintInterpolator;
import swipe.SwipeListener;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.WeakHashMap;

public final class SwipeLayout extends ViewGroup {
	public View child;
	public final RecordMap appConfig;
	public final int actionWidth;
	public final int iconMargin;
	public final int minFlingDistance;
	public final int touchSlop;
	public final int minFlingVelocity;
	public final int maxFlingVelocity;
	public final Scroller scroller;
	public final Rect clipBounds;
	public final ScrollRange leftAnchor;
	public final ScrollRange rightAnchor;
	public final SwipeActionState leftAction;
	public final SwipeActionState rightAction;
	/**
	 * -1 means no gesture is being tracked, and handleTouch then ignores every event except a
	 * down.
	 */
	public int activePointerId;
	public float lastX;
	/**
	 * Finger x that corresponds to zero drag; the scroll during a drag is dragStartScroll minus
	 * the finger's distance from this point.
	 */
	public float dragBaseX;
	public float downX;
	public float downY;
	public float dragStartScroll;
	public boolean dragging;
	public boolean verticalScrolling;
	public VelocityTracker velocityTracker;
	public DateFormatStyle swipeActionLeft;
	public DateFormatStyle swipeActionRight;
	/**
	 * Set by computeScroll and cleared by animateTo; it tells animateTo whether the running
	 * Scroller has drawn a frame, so an interrupted animation resumes from the current position
	 * rather than from the start.
	 */
	public boolean scrollEnded;
	public final DeferredAction settleTask;
	/**
	 * Target of the animation in flight, or null once notifySettled has reported it or the view
	 * was detached.
	 */
	public Integer pendingTarget;
	/**
	 * State reported by the last notifySettled; a cancelled drag animates back to it.
	 */
	public int lastSwipeState;
	public SwipeListener onSwipeListener;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		Intrinsics.checkNotNullParameter(context, "context");
		AppComponentFinder finder = AppComponentFinder.INSTANCE;
		AppComponent component = (AppComponent) finder.fromContext(context);
		appConfig = component.recordMap;
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		if (attrs != null) {
			int[] styleable = StyleableIds.SWIPE_LAYOUT;
			TypedArray a = context.obtainStyledAttributes(attrs, styleable, 0, 0);
			Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
			try {
				// Attribute index 1 is the action width and index 0 the icon margin, defaulting to
				// 72 and 16 scaled by scaledDensity.
				actionWidth = a.getDimensionPixelSize(1, AppUtilsKt.scaleByDensity(72, scale));
				iconMargin = a.getDimensionPixelSize(0, AppUtilsKt.scaleByDensity(16, scale));
			} finally {
				a.recycle();
			}
		} else {
			actionWidth = AppUtilsKt.scaleByDensity(72, scale);
			iconMargin = AppUtilsKt.scaleByDensity(16, scale);
		}
		minFlingDistance = AppUtilsKt.scaleByDensity(16, scale);
		ViewConfiguration vc = ViewConfiguration.get(context);
		// The paging slop is used, which is larger than the plain touch slop, so a small sideways
		// wobble does not start a swipe.
		touchSlop = vc.getScaledPagingTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		settleTask = new DeferredAction(1, this);
		scroller = new Scroller(context, EaseOutQuintInterpolator.INSTANCE);
		clipBounds = new Rect();
		leftAnchor = new ScrollRange(true);
		rightAnchor = new ScrollRange(false);
		leftAction = new SwipeActionState(this);
		rightAction = new SwipeActionState(this);
		swipeActionLeft = DateFormatStyle.NONE;
		swipeActionRight = DateFormatStyle.NONE;
	}

	/**
	 * Cancels any deferred settle, records the target for notifySettled and animates the scroll
	 * toward it. If no distance is left, it reports immediately instead of waiting for a Scroller
	 * frame.
	 */
	public static void animateTo(SwipeLayout layout, int stateOrDirection, int velocity, int flags) {
		// Bit 4 of flags drops the given velocity.
		if ((flags & 4) != 0) {
			velocity = 0;
		}
		layout.settleTask.cancel();
		layout.pendingTarget = stateOrDirection;
		int targetScrollX = stateOrDirection == -1 ? -layout.actionWidth : stateOrDirection == 1 ? layout.actionWidth : 0;
		Scroller scroller2 = layout.scroller;
		int baseX;
		if (!scroller2.isFinished()) {
			// If computeScroll has not yet run, the view has not moved, so the animation's start
			// point is the true position.
			baseX = layout.scrollEnded ? scroller2.getCurrX() : scroller2.getStartX();
			scroller2.abortAnimation();
		} else {
			baseX = layout.getScrollX();
		}
		int baseY = layout.getScrollY();
		int targetScrollY = 0;
		int dx = targetScrollX - baseX;
		int dy = targetScrollY - baseY;
		if (dx == 0 && dy == 0) {
			layout.notifySettled();
			return;
		}
		int duration = 400;
		// A velocity is used only when it points toward the target (negative velocity for positive
		// dx). Example: dx 100 with velocity -2000 gives 100 / -2000 × 4000 × -1 = 200 ms; slow
		// flings are capped at 400 ms.
		if (velocity != 0 && (velocity < 0) == (dx > 0)) {
			duration = Math.min(400, AppUtils.roundFloatToInt(((float) dx) / velocity * 4000 * -1));
		}
		// Cleared so a second animateTo before the next frame takes the start point rather than a
		// stale current position.
		layout.scrollEnded = false;
		scroller2.startScroll(baseX, baseY, dx, dy, duration);
		ViewCompat.postInvalidateOnAnimation(layout);
	}

	/**
	 * Called when the active pointer changes. Before a drag it moves the down point to the new
	 * pointer; during a drag it shifts dragBaseX by the jump between pointers so the scroll does
	 * not leap. The tracker is cleared so velocity is not computed across two fingers.
	 */
	public final void updateDragPosition(MotionEvent ev, int pointerIndex) {
		float x = ev.getX(pointerIndex);
		float y = ev.getY(pointerIndex);
		if (!dragging) {
			downX = x;
			downY = y;
		} else {
			float dx = x - lastX;
			dragBaseX += dx;
			lastX = x;
		}
		VelocityTracker tracker = velocityTracker;
		if (tracker != null) {
			tracker.clear();
		}
	}

	/**
	 * Ends the gesture and returns the velocity tracker to the pool; a new one is obtained on the
	 * next event.
	 */
	public final void resetTouchState() {
		activePointerId = -1;
		dragging = false;
		verticalScrolling = false;
		VelocityTracker velocityTracker2 = velocityTracker;
		if (velocityTracker2 != null) {
			velocityTracker2.recycle();
		}
		velocityTracker = null;
	}

	@Override
	public final void computeScroll() {
		// Marks that a frame has run, which animateTo relies on when it interrupts this animation.
		scrollEnded = true;
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if (oldX != x || oldY != y) {
				scrollTo(x, y);
			}
			ViewCompat.postInvalidateOnAnimation(this);
			return;
		}
		// Reached when the Scroller is done, so the settled target is reported once the last frame
		// is drawn.
		notifySettled();
	}

	/**
	 * Shared touch handler; the action codes are the standard MotionEvent down, up, move, cancel,
	 * pointer down and pointer up. It returns true once a horizontal drag has begun, which makes
	 * onInterceptTouchEvent take the gesture from the child.
	 */
	public final boolean handleTouch(MotionEvent ev) {
		if (ev.getActionMasked() != 0) {
			if (verticalScrolling || activePointerId == -1) return false;
		}
		switch (ev.getActionMasked()) {
			case 0: {
				verticalScrolling = false;
				dragging = false;
				activePointerId = ev.getPointerId(0);
				downX = ev.getX();
				downY = ev.getY();
				break;
			}
			case 1: {
				if (dragging) {
					VelocityTracker velocityTracker2 = velocityTracker;
					int xVel2;
					if (velocityTracker2 != null) {
						// Velocity in pixels per second, clamped to the system maximum.
						velocityTracker2.computeCurrentVelocity(1000, maxFlingVelocity);
						xVel2 = AppUtils.roundFloatToInt(velocityTracker2.getXVelocity(activePointerId));
					} else {
						xVel2 = 0;
					}
					float x3 = ev.getX(ev.findPointerIndex(activePointerId));
					float dx = x3 - dragBaseX;
					int target = 0;
					// A fling needs both the distance and the speed minimums. Past actionWidth it
					// keeps that side open; inside the action width it opens only when moving
					// outward, otherwise target stays 0 and the row closes.
					if (minFlingDistance <= Math.abs(dx) && minFlingVelocity <= Math.abs(xVel2)) {
						if (getScrollX() < (-actionWidth)) {
							target = leftAnchor.speed;
						} else if (getScrollX() < 0) {
							if (xVel2 >= 0) {
								target = leftAnchor.speed;
							}
						} else if (actionWidth < getScrollX()) {
							target = rightAnchor.speed;
						} else if (getScrollX() > 0) {
							if (xVel2 < 0) {
								target = rightAnchor.speed;
							}
						} else if (xVel2 < 0) {
							target = rightAnchor.speed;
						} else {
							target = leftAnchor.speed;
						}
					} else if (getScrollX() <= (-actionWidth)) {
						target = leftAnchor.speed;
					} else if (getScrollX() >= 0) {
						if (actionWidth <= getScrollX()) {
							target = rightAnchor.speed;
						} else {
							getScrollX();
						}
					}
					animateTo(this, target, xVel2, 2);
				}
				resetTouchState();
				break;
			}
			case 2: {
				if (!dragging) {
					int pointerIndex = ev.findPointerIndex(activePointerId);
					if (pointerIndex == -1) {
						resetTouchState();
					} else {
						float x4 = ev.getX(pointerIndex);
						float y2 = ev.getY(pointerIndex);
						float posDx = x4 - downX;
						float dx2 = Math.abs(posDx);
						float dy = Math.abs(y2 - downY);
						float slop = ((float) touchSlop);
						// A drag starts only when horizontal travel exceeds the slop, is at least
						// twice the vertical travel, and the scroll is not already at the anchor
						// limit in that direction. Vertical travel beyond the slop instead marks a
						// vertical scroll, and the rest of the gesture is then ignored.
						if (dx2 <= slop || dx2 * 0.5f < dy || (0.0f < posDx ? leftAnchor.offset >= getScrollX() : getScrollX() >= rightAnchor.offset)) {
							if (slop < dy) {
								verticalScrolling = true;
							}
						} else {
							dragging = true;
							ViewParent parent = getParent();
							if (parent != null) {
								// Stops ancestors such as a scrolling list from taking the gesture
								// once the swipe has begun.
								parent.requestDisallowInterceptTouchEvent(true);
							}
							// The base is moved by the slop toward the finger so the content
							// starts moving from zero instead of jumping by the slop distance.
							float baseX = 0.0f < posDx ? downX + slop : downX - slop;
							dragBaseX = baseX;
							lastX = baseX;
							dragStartScroll = (float) getScrollX();
						}
					}
				}
				if (dragging) {
					float x5 = ev.getX(ev.findPointerIndex(activePointerId));
					float dx3 = x5 - dragBaseX;
					lastX = x5;
					scroller.abortAnimation();
					settleTask.cancel();
					float scroll = dragStartScroll - dx3;
					// Clamped to the anchors' offsets, so a side whose anchor bounds the scroll at
					// its edge cannot be dragged open.
					if (scroll < leftAnchor.offset) {
						scroll = leftAnchor.offset;
					} else if (rightAnchor.offset < scroll) {
						scroll = rightAnchor.offset;
					}
					float absScroll = Math.abs(scroll);
					float actionWidth2 = (float) actionWidth;
					if (!(absScroll <= actionWidth2)) {
						// Dampen the drag beyond the action width.
						float overshoot = Math.min(2 * actionWidth2, absScroll - actionWidth2) / actionWidth2 / 4.0f;
						scroll = (!(scroll < 0.0f) ? 1 : -1) * ((overshoot - (float) Math.pow(overshoot, 2)) * 2.0f * actionWidth2 * 2.0f + actionWidth2);
					}
					scrollTo((int) scroll, getScrollY());
				}
				break;
			}
			case 3: {
				if (dragging) {
					// A cancelled drag returns to the last reported state with no velocity.
					animateTo(this, lastSwipeState != -1 ? (lastSwipeState != 0 ? (lastSwipeState != 1 ? 0 : rightAnchor.speed) : 0) : leftAnchor.speed, 0, 6);
				}
				resetTouchState();
				break;
			}
			case 5: {
				int index = ev.getActionIndex();
				if (index < 0) {
					resetTouchState();
				} else {
					activePointerId = ev.getPointerId(index);
					updateDragPosition(ev, index);
				}
				break;
			}
			case 6: {
				int index2 = ev.getActionIndex();
				// If the active finger lifts, the other of the first two pointers takes over.
				if (ev.getPointerId(index2) == activePointerId) {
					int newIndex = index2 == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newIndex);
					updateDragPosition(ev, newIndex);
				}
				break;
			}
		}
		// Obtained lazily and fed every event, including the one that just reset the state.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		VelocityTracker tracker = velocityTracker;
		if (tracker != null) {
			tracker.addMovement(ev);
		}
		return dragging;
	}

	@Override
	public final void onDetachedFromWindow() {
		// Detaching snaps the row closed and clears pendingTarget, so notifySettled has nothing to
		// report for the lost animation.
		scroller.abortAnimation();
		scrollTo(0, 0);
		settleTask.cancel();
		pendingTarget = null;
		lastSwipeState = 0;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		int scrollX = getScrollX();
		// Only the strip uncovered by the scroll is painted; the child covers the rest.
		if (scrollX != 0) {
			int save = canvas.save();
			Rect rect = clipBounds;
			canvas.getClipBounds(rect);
			int boundsWidth = rect.width();
			int boundsHeight = rect.height();
			if (scrollX > 0) {
				float alpha = ((SwipeLayout) rightAction.currentValue).getAlpha();
				// The colour in count is recomputed from index only when the alpha differs from
				// the cached key, so unchanged alpha costs no work per frame.
				if (rightAction.key != alpha) {
					rightAction.key = alpha;
					rightAction.count = ShortcutHelper.withAlpha(rightAction.index, alpha);
				}
				int color = rightAction.count;
				int clipRight = rect.right;
				int clipLeft = clipRight - scrollX;
				Drawable rightIcon = (Drawable) rightAction.data;
				// Canvas coordinates include the scroll, so adding scrollX puts the icon
				// iconMargin in from the visible right edge.
				float iconX = ((scrollX + boundsWidth) - iconMargin) - (rightIcon != null ? rightIcon.getIntrinsicWidth() : 0);
				canvas.clipRect(clipLeft, rect.top, clipRight, rect.bottom);
				if (color != 0) {
					canvas.drawColor(color);
				}
				// The icon is drawn only once the uncovered strip is wider than iconMargin.
				if (rightIcon != null && iconMargin < clipRight - clipLeft) {
					canvas.translate(iconX, (boundsHeight - rightIcon.getIntrinsicHeight()) / 2.0f);
					rightIcon.draw(canvas);
				}
			} else {
				int color2 = leftAction.index;
				int clipLeft2 = rect.left;
				int clipRight2 = clipLeft2 - scrollX;
				Drawable leftIcon = (Drawable) leftAction.data;
				float iconX2 = ((float) scrollX) + iconMargin;
				canvas.clipRect(clipLeft2, rect.top, clipRight2, rect.bottom);
				if (color2 != 0) {
					canvas.drawColor(color2);
				}
				if (leftIcon != null && iconMargin < clipRight2 - clipLeft2) {
					canvas.translate(iconX2, (boundsHeight - leftIcon.getIntrinsicHeight()) / 2.0f);
					leftIcon.draw(canvas);
				}
			}
			canvas.restoreToCount(save);
		}
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		// Layout and measuring both act on this single child, so any other count fails at
		// inflation.
		if (getChildCount() != 1) {
			throw new IllegalStateException("SwipeLayout must have one and only one child view.");
		}
		View childAt = getChildAt(0);
		Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
		child = childAt;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		Intrinsics.checkNotNullParameter(ev, "ev");
		// With neither side having an action, touches go straight to the child.
		return (swipeActionLeft == DateFormatStyle.NONE && swipeActionRight == DateFormatStyle.NONE) ? false : handleTouch(ev);
	}

	@Override // android.view.ViewGroup
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		View view = child;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("child");
			throw null;
		}
		view.layout(0, 0, r - l, b - t);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredHeight;
		View view = child;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("child");
			throw null;
		}
		measureChild(view, widthMeasureSpec, heightMeasureSpec);
		View view2 = child;
		if (view2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("child");
			throw null;
		}
		int w = view2.getMeasuredWidth();
		View view3 = child;
		if (view3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("child");
			throw null;
		}
		int h = view3.getMeasuredHeight();
		View view4 = child;
		if (view4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("child");
			throw null;
		}
		int childState = view4.getMeasuredState();
		int measuredWidth = resolveSizeAndState(w, widthMeasureSpec, childState);
		// The child's height state is shifted as resolveSizeAndState expects for the height
		// dimension.
		measuredHeight = resolveSizeAndState(h, heightMeasureSpec, childState << 16);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override // android.view.View
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		boolean z = true;
		if (l != 0) {
			z = false;
		}
		// Drawing is enabled only while scrolled, the only time onDraw paints anything.
		if (z != willNotDraw()) {
			setWillNotDraw(z);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		// Claims every down so that the later moves of the gesture reach handleTouch even when the
		// child did not consume the down.
		return event.getActionMasked() == 0 || handleTouch(event);
	}

	/**
	 * Reports only when a target is pending and the Scroller is idle; it can be reached from both
	 * animateTo and computeScroll. When the new state is 0, the previous state picks the side, so
	 * closing from -1 reports swipeActionLeft with target 0.
	 */
	public final void notifySettled() {
		Integer rawTarget = pendingTarget;
		if (rawTarget != null && scroller.isFinished()) {
			pendingTarget = null;
			int previousState = lastSwipeState;
			int currentState = rawTarget.intValue();
			int resolvedState = currentState != 0 ? rawTarget.intValue() : previousState;
			lastSwipeState = currentState;
			if (previousState != currentState) {
				SwipeListener swipeListener = onSwipeListener;
				if (swipeListener != null) {
					swipeListener.onSwipeStart(this);
				}
			}
			DateFormatStyle swipeAction = resolvedState == -1 ? swipeActionLeft : swipeActionRight;
			SwipeListener listener = onSwipeListener;
			if (listener != null) {
				listener.onSwipeChanged(this, swipeAction, rawTarget);
			}
		}
	}

	public final SwipeListener getOnSwipeListener() {
		return onSwipeListener;
	}

	public final DateFormatStyle getSwipeActionLeft() {
		return swipeActionLeft;
	}

	public final DateFormatStyle getSwipeActionRight() {
		return swipeActionRight;
	}

	public final void setOnSwipeListener(SwipeListener onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	public final void setSwipeActionLeft(DateFormatStyle swipeActionLeft) {
		Intrinsics.checkNotNullParameter(swipeActionLeft, "swipeActionLeft");
		// Setting the same action again skips rebinding; NONE disables that side's anchor.
		if (this.swipeActionLeft != swipeActionLeft) {
			this.swipeActionLeft = swipeActionLeft;
			leftAction.bindAction(swipeActionLeft);
			ScrollRange scrollRange = leftAnchor;
			boolean z = true;
			if (swipeActionLeft == DateFormatStyle.NONE) {
				z = false;
			}
			scrollRange.setEnabled(z);
		}
	}

	public final void setSwipeActionRight(DateFormatStyle swipeActionRight) {
		Intrinsics.checkNotNullParameter(swipeActionRight, "swipeActionRight");
		// Setting the same action again skips rebinding; NONE disables that side's anchor.
		if (this.swipeActionRight != swipeActionRight) {
			this.swipeActionRight = swipeActionRight;
			rightAction.bindAction(swipeActionRight);
			ScrollRange scrollRange = rightAnchor;
			boolean z = true;
			if (swipeActionRight == DateFormatStyle.NONE) {
				z = false;
			}
			scrollRange.setEnabled(z);
		}
	}

	@Override
	public final boolean verifyDrawable(Drawable who) {
		Intrinsics.checkNotNullParameter(who, "who");
		// An icon counts as this view's own drawable only while its side is showing.
		return super.verifyDrawable(who) || (getScrollX() > 0 && who == ((Drawable) rightAction.data)) || (getScrollX() < 0 && who == ((Drawable) leftAction.data));
	}
}
