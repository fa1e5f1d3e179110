package app.handler;

import android.view.View;

/** Wraps the view whose parent ValueUpdateListener (kind 0) redraws on each animation frame. */
public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
