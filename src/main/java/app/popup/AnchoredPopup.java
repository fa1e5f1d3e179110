/*
 * Shows a popup window beside an anchor view and keeps it there. Once an anchor and a gravity are
 * held, updatePosition measures the anchor and its root in screen space and derives a show offset
 * and size limits for the content. It then moves the open window, or shows it and, from API 23,
 * plays an enter transition from the anchor. AnchorAttachListener and PopupLayoutListener call
 * updatePosition on scroll, attach and root layout, and unbind removes them and stops positioning.
 */
package app.popup;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.R;
import io.leao.nap.view.MaxWidthFrameLayout;
import io.leao.nap.view.PopupWindowImageView;

import widget.PopupListView;
import app.widget.PopupImageHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xmlpull.v1.XmlPullParserException;

public abstract class AnchoredPopup extends PopupWindow {
    /**
     * Weak references, so the popup does not keep the anchor or root views alive. Either may clear
     * at any time, so each read checks get() for null.
     */
    public WeakReference anchor;
    public WeakReference rootView;
    /**
     * Gravity.NO_GRAVITY means unbound, and updatePosition does nothing until a real gravity is
     * set.
     */
    public int gravity;

    public final Transition enterTransition;
    public final Rect anchorRect;
    public final Rect popupRect;
    public final int[] offset;
    public final Rect optimalBounds;
    public final PopupLayoutListener layoutListener;
    public final AnchorAttachListener anchorListener;

    public AnchoredPopup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // From API 23 the window animation and the platform enter transition are switched off, so
        // only the inflated androidx transition runs, started by PopupTransitionStarter. Older
        // versions keep a window animation style and leave enterTransition null.
        if (Build.VERSION.SDK_INT >= 23) {
            super.setAnimationStyle(0);

            Transition transition = TransitionInflater.from(context).inflateTransition(R.xml.popup_enter_transition);
            enterTransition = transition;

            super.setEnterTransition(null);

        } else {
            enterTransition = null;

            super.setAnimationStyle(R.style.Animation_Nap_Popup_Arcs);
        }

        this.anchorListener = new AnchorAttachListener(this);
        this.layoutListener = new PopupLayoutListener(0, this);
        this.anchorRect = new Rect();
        this.popupRect = new Rect();
        this.offset = new int[]{0, 0};
        this.optimalBounds = new Rect();
    }

    /**
     * Detaches the listeners from the anchor and root and resets gravity, so later callbacks no
     * longer move or show the window. With nothing bound, each step is skipped by its
     * live-reference check.
     */
    public final void unbind() {
        final View anchor = this.anchor != null ? (View) this.anchor.get() : null;

        if (anchor != null) {
            this.anchor = null;

            anchor.removeOnAttachStateChangeListener(this.anchorListener);

            final ViewTreeObserver viewTreeObserver = anchor.getViewTreeObserver();

            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnScrollChangedListener(this.anchorListener);
            }
        }

        this.gravity = Gravity.NO_GRAVITY;

        final View rootView = this.rootView != null ? (View) this.rootView.get() : null;

        if (rootView != null) {
            this.rootView = null;

            rootView.removeOnLayoutChangeListener(this.layoutListener);
        }
    }

    public final void updatePosition() {
        final View anchor = this.anchor != null ? (View) this.anchor.get() : null;

        if (anchor != null) {
            final View rootView = this.rootView != null ? (View) this.rootView.get() : null;

            if (rootView != null && this.gravity != Gravity.NO_GRAVITY) {
                final Rect anchorRect = this.anchorRect;
                anchor.getGlobalVisibleRect(anchorRect);

                final Rect popupRect = this.popupRect;
                rootView.getGlobalVisibleRect(popupRect);

                final int gravity = this.gravity;
                final int[] offset = this.offset;
                final Rect optimalBounds = this.optimalBounds;

                // Offsets follow PopupWindow gravity rules: with LEFT the x offset counts from the
                // root's left edge, otherwise from its right edge, so it is the gap between the
                // matching edges. Example: root 0..1080 and anchor 100..300. LEFT gives x 100 and
                // usable width 100..1080, while any other horizontal gravity gives x 780 and width
                // 0..300.
                if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                    offset[0] = anchorRect.left - popupRect.left;
                    optimalBounds.left = anchorRect.left;
                    optimalBounds.right = popupRect.right;
                } else {
                    offset[0] = popupRect.right - anchorRect.right;
                    optimalBounds.left = popupRect.left;
                    optimalBounds.right = anchorRect.right;
                }

                // The same rule applies vertically: TOP measures from the top edge and any other
                // vertical gravity from the bottom. optimalBounds spans from the anchor to the far
                // root edge in the direction the popup opens.
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                    offset[1] = anchorRect.top - popupRect.top;
                    optimalBounds.top = anchorRect.top;
                    optimalBounds.bottom = popupRect.bottom;
                } else {
                    offset[1] = popupRect.bottom - anchorRect.bottom;
                    optimalBounds.top = popupRect.top;
                    optimalBounds.bottom = anchorRect.bottom;
                }

                // Limit the image view to the space left around the anchor
                final PopupImageHolder imagePopup = (PopupImageHolder) this;
                Intrinsics.checkNotNullParameter(offset, "location");
                Intrinsics.checkNotNullParameter(optimalBounds, "optimalBounds");
                // The bounds minus the image view's popupOffset cap the content width and the list
                // height. For example, bounds of 980 by 1720 with an offset of 16 give limits of
                // 964 and 1704. The cast requires this popup to be a PopupImageHolder.
                final PopupWindowImageView imageView = imagePopup.imageView;
                final MaxWidthFrameLayout maxWidthLayout = imageView.popupLayout;
                final int margin = imageView.popupOffset;
                if (maxWidthLayout != null) {
                    maxWidthLayout.setMaxWidth(optimalBounds.width() - margin);
                }
                final PopupListView maxHeightView = imageView.popupList;
                if (maxHeightView != null) {
                    maxHeightView.setMaxHeight(optimalBounds.height() - margin);
                }

                // An open window is only moved and keeps its size. A closed one is shown through
                // super.showAtLocation, which bypasses the override below that would unbind right
                // after showing.
                if (this.isShowing()) {
                    super.update(offset[0], offset[1], this.getWidth(), this.getHeight());
                } else {
                    super.showAtLocation(anchor, gravity, offset[0], offset[1]);

                    final Transition enterTransition = this.enterTransition;

                    if (enterTransition != null) {
                        final ViewGroup transitionRoot;

                        // The content view's grandparent becomes the transition root. The listener
                        // waits for its next global layout so the children exist and have a size
                        // before animating.
                        final View view = this.getContentView();

                        final ViewParent parent = view != null ? view.getParent() : null;

                        final Object temp = parent != null ? parent.getParent() : null;
                        transitionRoot = temp instanceof ViewGroup ? (ViewGroup) temp : null;

                        if (transitionRoot != null) {
                            final ViewTreeObserver viewTreeObserver = transitionRoot.getViewTreeObserver();

                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new PopupTransitionStarter(
                                        transitionRoot,
                                        this,
                                        enterTransition
                                ));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void dismiss() {
        // Unbinding after dismiss stops anchor scrolls and root layouts from reopening the window
        // through updatePosition.
        super.dismiss();
        this.unbind();
    }

    @Override
    public final void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
        // Showing through the standard PopupWindow calls drops any anchor binding, so such a popup
        // is not repositioned afterwards.
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        this.unbind();
    }

    @Override
    public final void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        super.showAtLocation(parent, gravity, x, y);
        this.unbind();
    }
}
