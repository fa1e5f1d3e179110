/*
 * Provides the base for swipeable list rows, where each subclass supplies the row layout and the
 * swipe layout from a binding held in payload. The constructor registers this holder as swipe,
 * click and long-click listener on those views. The four-argument constructor then applies the
 * variant styling. Swipe progress goes to NapHelpers.performSwipeAction, while a settled swipe
 * direction, a click or a long click is passed with the bound item to the BaseSbnaAdapter in
 * listener. The binding code must set item and listener, and until item passes its b() and y
 * checks those three callbacks do nothing.
 */
package app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.accent2.AccentColorViewHolder;
import app.adapter.BaseSbnaAdapter;
import app.episodes.Episode;
import app.episodes.Podcast;
import app.episodes.SnoozeState;
import app.helpers2.NapHelpers;
import app.item.ItemViewProvider;
import app.itemview.TintedItemLayout;
import app.settings.HomeSettings;
import app.view3.LabelFormatter;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.swipe.SwipeLayout;
import io.realm.RealmObject;
import swipe.DateFormatStyle;
import ui.sidesheet.SideSheetHelper;

public abstract class AbstractSwipeHolder extends AccentColorViewHolder
        implements LabelFormatter, ItemViewProvider, View.OnClickListener,
        View.OnLongClickListener {

    public final Object payload;
    public final HomeSettings homeSettings;

    public BaseSbnaAdapter listener;

    public SnoozeState item;

    public int variant;

    public AbstractSwipeHolder(Object payload, ViewGroup itemView, HomeSettings homeSettings) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(homeSettings, "homeSettings");

        this.payload = payload;
        this.homeSettings = homeSettings;

        // Subclass overrides of getSwipeLayout and getItemLayout run inside this constructor,
        // before any subclass field exists. The shown overrides read only payload, which is why
        // payload is assigned first.
        getSwipeLayout().setOnSwipeListener(this);

        // The bookmark-first flag is read once here from homeSettings.enabled.
        getItemLayout().setShowBookmarkFirst(homeSettings.enabled);
        getItemLayout().setOnClickListener(this);
        getItemLayout().setOnLongClickListener(this);
    }

    public AbstractSwipeHolder(Object payload, ViewGroup itemView, HomeSettings homeSettings, int variant) {
        this(payload, itemView, homeSettings);
        this.variant = variant;

        // Only variant 1 changes the row. Any other value, including the default 0 left by the
        // three-argument constructor, keeps the row as built.
        switch (variant) {
            case 1:
                // Shows the feed image in the item
                ((TintedItemLayout) getItemLayout()).getAppImageView().setImageResource(2131230917);
                ((TintedItemLayout) getItemLayout()).setShowIsFeedDrawable(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void setAccentColor(int accentColor) {
        // Keeps the color boxed in the inherited accentColor field and applies it to the item
        // layout. The progress subclasses call this through super before tinting their bars.
        this.accentColor = Integer.valueOf(accentColor);
        getItemLayout().setAccentColor(accentColor);
    }

    @Override
    public final HomeSettings getItemManager() {
        return homeSettings;
    }

    @Override
    public String getLabel(Podcast feed) {
        return SideSheetHelper.getDisplayText(feed);
    }

    @Override
    public String subtitle(Episode item, Podcast feed) {
        return SideSheetHelper.resolveMessage(item, feed);
    }

    @Override
    public String title(Episode item, Podcast feed) {
        return SideSheetHelper.resolveDistinct(item, feed);
    }

    public final void onContextAttached(Context context) {}

    @Override
    public String defaultName(Context context) {
        return SideSheetHelper.getCachedString(context);
    }

    @Override
    public final void onSwipeStart(SwipeLayout swipeLayout) {
        Intrinsics.checkNotNullParameter(swipeLayout, "swipeLayout");
    }

    @Override
    public final void onSwipeChanged(SwipeLayout swipeLayout, DateFormatStyle swipeAction, int duration) {
        Intrinsics.checkNotNullParameter(swipeLayout, "swipeLayout");
        Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");

        // Runs while the swipe is still moving, with no check on item or listener. The null checks
        // above throw NullPointerException on a null argument.
        NapHelpers.performSwipeAction(this, swipeLayout, swipeAction, duration);
    }

    @Override
    public final void setDirection(DateFormatStyle swipeAction) {
        Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");

        // A local copy makes the checks and the adapter call use the same item even if the field
        // is rebound in between.
        SnoozeState item = this.item;
        if (item == null) return;
        // The swipe result is dropped silently unless both item.b() and RealmObject.y(item) return
        // true.
        if (!(item.b() && RealmObject.y(item))) return;

        BaseSbnaAdapter l = listener;
        if (l == null) return;

        l.onGroupItemChanged(item, swipeAction);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        SnoozeState item = this.item;
        if (item == null) return;
        if (!(item.b() && RealmObject.y(item))) return;

        BaseSbnaAdapter l = listener;
        if (l == null) return;

        // A plain click passes the bound item to onGroupRemoved, under the same guards as a swipe.
        l.onGroupRemoved(item);
    }

    @Override
    public final boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        SnoozeState item = this.item;
        // Returns false without a usable item, so the view's default long-click handling still
        // runs. Once the item qualifies it returns true even when listener is null, so the event
        // is consumed.
        if (item == null) return false;
        if (!(item.b() && RealmObject.y(item))) return false;

        BaseSbnaAdapter l = listener;
        if (l != null) {
            l.onGroupUpdated(item);
        }

        return true;
    }

}
