/*
 * Applies a stored visibility to a view when its animation ends, unless a cancel came after the
 * last start. For a floating action button the visibility is set on the view directly. For an
 * action bar context view, the end path clears its field i and passes the visibility to its static
 * b, and a cancel first calls its static a.
 */
package app.animation2;

import app.tabs2.AnimationCallback;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewAnimationListener implements AnimationCallback {
    public boolean cancelled = false;
    public final View view;
    /**
     * Public so it can be set before the animation ends; both constructors leave it at 0, which is
     * View.VISIBLE.
     */
    public int visibility;

    public ViewAnimationListener(FloatingActionButton view) {
        this.visibility = 0;
        this.view = view;
    }

    public ViewAnimationListener(ActionBarContextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd() {
        // onAnimationStart clears cancelled and onAnimationCancel sets it, so only an end that
        // follows a start without a cancel applies the final visibility.
        if (this.cancelled) {
            return;
        }
        if (!(this.view instanceof ActionBarContextView)) {
            this.view.setVisibility(this.visibility);
            return;
        }
        ActionBarContextView view = (ActionBarContextView) this.view;
        view.i = null;
        ActionBarContextView.b(view, this.visibility);
    }

    @Override
    public final void onAnimationStart(View view) {
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        if (this.view instanceof ActionBarContextView) {
            ActionBarContextView.a((ActionBarContextView) this.view);
        }
        this.cancelled = true;
    }
}
