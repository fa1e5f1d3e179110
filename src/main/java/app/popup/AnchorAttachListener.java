/*
 * Keeps an anchored popup in place while its anchor view moves. On attach and on every scroll it
 * makes sure the popup holds the anchor's root view, registering the popup's layout listener there
 * once, and then asks the popup to reposition.
 */
package app.popup;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AnchorAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnScrollChangedListener {
    public final AnchoredPopup popup;

    public AnchorAttachListener(AnchoredPopup popup) {
        this.popup = popup;
    }

    /**
     * Runs only when no live root view is held, so the layout listener is added once per root. A
     * weak reference that has been cleared counts as none.
     */
    public final void updateRootView() {
        View rootView = null;
        if ((popup.rootView != null ? popup.rootView.get() : null) == null) {
            View anchor = popup.anchor != null ? (View) popup.anchor.get() : null;
            if (anchor != null) {
                rootView = anchor.getRootView();
            }

            if (rootView != null) {
                popup.rootView = new WeakReference(rootView);
                rootView.addOnLayoutChangeListener(popup.layoutListener);
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.updateRootView();
        popup.updatePosition();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }

    @Override
    public void onScrollChanged() {
        this.updateRootView();
        popup.updatePosition();
    }
}
