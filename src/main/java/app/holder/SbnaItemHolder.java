/*
 * Holds a swipeable notification row built on an SbnaItemBinding; it mirrors AbstractSwipeHolder
 * but works with Notification2 items and a HomeSbnaAdapter. It registers itself as swipe, click
 * and long-click listener. Swipe progress goes to NapHelpers.performSwipeAction and a settled
 * direction goes to onReadStateChanged. A click goes to onMutedChanged and a long click to
 * onSilentChanged, both with the swiping flag. The direction, click and long-click callbacks
 * ignore events until item is set and passes its b() and y checks and listener is set.
 */
package app.holder;

import android.view.View;

import app.adapter.HomeSbnaAdapter;
import app.binding.SbnaItemBinding;
import app.episodes.Notification2;
import app.helpers2.NapHelpers;
import app.settings.HomeSettings;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.sbna.SbnaLayout;
import io.realm.RealmObject;
import swipe.DateFormatStyle;
import swipe.SwipeItem;

public final class SbnaItemHolder extends RecyclerView.ViewHolder implements SwipeItem,
        View.OnLongClickListener, View.OnClickListener {
    public final SbnaItemBinding binding;
    /**
     * This flag is passed to onMutedChanged and onSilentChanged, and nothing in this class assigns
     * it.
     */
    public boolean swiping;
    public final HomeSettings homeSettings;

    public HomeSbnaAdapter listener;

    public Notification2 item;

    /** Whether the bound entry's schedule is still ahead (HomeSbnaAdapter sets and clears it). */
    public boolean pendingIntentActive;

    public SbnaItemHolder(SbnaItemBinding binding, HomeSettings homeSettings) {
        super((SwipeLayout) binding.root);
        Intrinsics.checkNotNullParameter(homeSettings, "homeSettings");

        this.binding = binding;
        this.homeSettings = homeSettings;

        // getSwipeLayout and getSbna read binding, which is why binding is assigned above before
        // these calls.
        getSwipeLayout().setOnSwipeListener(this);

        // The bookmark-first flag is read once here from homeSettings.enabled.
        getSbna().setShowBookmarkFirst(homeSettings.enabled);
        this.getSbna().setOnClickListener(this);
        this.getSbna().setOnLongClickListener(this);
    }

    @Override
    public final HomeSettings getItemManager() {
        return this.homeSettings;
    }

    @Override
    public final void onSwipeStart(SwipeLayout swipeLayout) {
        Intrinsics.checkNotNullParameter(swipeLayout, "swipeLayout");
    }

    @Override
    public final void onSwipeChanged(SwipeLayout swipeLayout, DateFormatStyle swipeAction, int duration) {
        Intrinsics.checkNotNullParameter(swipeLayout, "swipeLayout");
        Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");

        // Runs during the swipe without checking item or listener.
        NapHelpers.performSwipeAction(this, swipeLayout, swipeAction, duration);
    }

    @Override
    public final void setDirection(DateFormatStyle swipeAction) {
        Intrinsics.checkNotNullParameter(swipeAction, "swipeAction");

        Notification2 item = this.item;
        if (item == null) return;
        // The settled direction is dropped unless both item.b() and RealmObject.y(item) return
        // true.
        if (!(item.b() && RealmObject.y(item))) return;

        HomeSbnaAdapter l = this.listener;
        if (l == null) return;

        l.onReadStateChanged(item, swipeAction);
    }

    @Override
    public final SwipeLayout getSwipeLayout() {
        SwipeLayout swipeLayout = (SwipeLayout) this.binding.swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "swipeLayout");

        return swipeLayout;
    }

    /** The row's SbnaLayout, as HomeSbnaAdapter binds it. */
    public final SbnaLayout getLayout() {
        return getSbna();
    }

    public final SbnaLayout getSbna() {
        SbnaLayout sbna = (SbnaLayout) this.binding.sbna;
        Intrinsics.checkNotNullExpressionValue(sbna, "sbna");

        return sbna;
    }

    @Override
    public final void onClick(View view) {
        Notification2 item = this.item;
        if (item == null) return;
        if (!(item.b() && RealmObject.y(item))) return;

        HomeSbnaAdapter l = this.listener;
        if (l == null) return;

        l.onMutedChanged(item, this.swiping);
    }

    @Override
    public final boolean onLongClick(View v) {
        Notification2 item = this.item;
        if (item == null) return false;
        // Returns false without a usable item, leaving the long click to the view's default
        // handling. Once the item qualifies it returns true even with no listener, so the event is
        // consumed.
        if (!(item.b() && RealmObject.y(item))) return false;

        HomeSbnaAdapter l = this.listener;
        if (l != null) {
            l.onSilentChanged(item, this.swiping);
        }

        return true;
    }

}
