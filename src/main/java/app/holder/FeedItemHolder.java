/*
 * Holds a navigation feed row: it wires the row and its first button to the two FeedClickListener
 * kinds and takes FeedStatusDrawables from the app component at construction. The listeners only
 * act once the binding code has set feed and navigator.
 */
package app.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.adapter.NavigationFeedAdapter;
import app.compat.TextUtilsKt;
import app.component.AppComponent;
import app.component.AppComponentFinder;
import app.episodes.ItemList;
import app.holder.FeedStatusDrawables;
import headers.HeaderViewHolder;
import io.leao.nap.view.IconDoubleLineButtonLayout;

public final class FeedItemHolder extends HeaderViewHolder {
    public final IconDoubleLineButtonLayout layout;

    public final FeedStatusDrawables prefs;

    public int viewType;
    public ItemList feed;
    public NavigationFeedAdapter navigator;
    public Drawable icon;

    public FeedItemHolder(IconDoubleLineButtonLayout layout1) {
        super(layout1);

        Context context = TextUtilsKt.contextOf(this);
        // The component is found through the context of this holder's view, and the cast requires
        // the finder to return an AppComponent.
        prefs = ((AppComponent) AppComponentFinder.finder.find(context)).delayedAction;
        this.layout = layout1;

        // Kind 0 opens the tab for the feed from a row click; kind 1 opens the feed itself from
        // the button, per FeedClickListener's switch.
        FeedClickListener l1 = new FeedClickListener(this, 0);
        FeedClickListener l2 = new FeedClickListener(this, 1);

        layout1.setOnClickListener(l1);
        layout1.getButton1View().setOnClickListener(l2);
    }
}
