// Stand-in for RecyclerView's FastScroller (package-private in AndroidX): the scrollbar thumb and
// track drawables whose alpha app.ui.AnimatorUpdateHandler kind 2 fades, and the view it redraws.
package app.recycler;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DismissJob {
    public final Drawable primaryDrawable;
    public final Drawable secondaryDrawable;
    public final View targetView;

    public DismissJob(Drawable primaryDrawable, Drawable secondaryDrawable, View targetView) {
        this.primaryDrawable = primaryDrawable;
        this.secondaryDrawable = secondaryDrawable;
        this.targetView = targetView;
    }
}
