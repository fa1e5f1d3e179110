/*
 * Lists the notifications of one SnoozeState group in reverse order, one swipeable row per
 * notification, with stable ids taken from each notification's id. setGroup swaps in a reversed
 * view of the group's items only when the group key changes, but always notifies a full data
 * change. Each bind reads currentTime, showBookmarks and showSnoozeTime, which the caller sets on
 * the adapter, to decide the pending, bookmark and snooze display. Holder callbacks reach the
 * NotificationStateListener methods here and are forwarded to listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.sbna.SbnaLayout;
import io.realm.RealmList;

import app.binding.SbnaItemBinding;
import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import app.episodes.Episode;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.holder.SbnaItemHolder;
import app.notify.callback.NotificationStateListener;
import app.notify.util.NotificationUtils;
import app.settings.HomeSettings;
import swipe.DateFormatStyle;
import recycler.AttachedRecyclerHelper;
import ui.fragments.VisibilityFragment;
import ui.sidesheet.SideSheetHelper;

public final class HomeSbnaAdapter extends AttachedRecyclerHelper implements NotificationStateListener {

    public final HomeSettings homeSettings;
    /**
     * When false, rows show a snooze end time of 0 even if a snooze exists.
     */
    public boolean showSnoozeTime;
    /**
     * Gates only the bookmark indicator; swipe actions still use the real bookmark state.
     */
    public boolean showBookmarks;
    public VisibilityFragment listener;
    public java.util.List items;
    /**
     * Compared with each schedule's time to mark rows pending. It starts at Long.MIN_VALUE, so
     * until the caller sets it, every scheduled row whose time is above that minimum counts as
     * pending.
     */
    public long currentTime;
    /**
     * Key of the group last passed to setGroup. -1 stands for no group, the same value a null
     * group yields.
     */
    public long lastGroupId;

    public HomeSbnaAdapter(HomeSettings homeSettings) {
        this.homeSettings = homeSettings;
        // Stable ids make the notification ids from getItemId the row identity across the full
        // refreshes that setGroup triggers.
        setHasStableIds(true);
        currentTime = Long.MIN_VALUE;
        lastGroupId = -1L;
    }

    public final void setGroup(SnoozeState group) {
        long groupId = group != null ? group.getKey() : -1L;

        long previousGroupId = this.lastGroupId;
        this.lastGroupId = groupId;

        // Passing the same group again keeps the current list, which as a reversed view still
        // reflects changes to the group's items. A different key, including a switch to null,
        // replaces it.
        if (previousGroupId != groupId) {
            RealmList groupItems = group != null ? group.getItems() : null;
            // Position 0 is the group's last item, so items a, b, c appear as rows c, b, a.
            this.items = groupItems != null ? kotlin.collections.CollectionsKt.asReversedMutable(groupItems) : null;
        }
        // Notified even when the group is unchanged, so a repeat call still rebinds every row
        // against the current time and show flags.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        java.util.List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        // -1 marks a null list or element. With stable ids on, distinct notifications need
        // distinct ids.
        long key = -1L;
        java.util.List items = this.items;
        if (items != null) {
            Notification2 notification = (Notification2) items.get(position);
            if (notification != null) {
                key = notification.getNotificationId();
            }
        }
        return key;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SbnaItemHolder itemHolder = (SbnaItemHolder) holder;
        java.util.List items = this.items;
        if (items != null) {
            Notification2 entry = (Notification2) items.get(position);
            if (entry != null) {

                // Prepare binding
                long now = currentTime;
                boolean showBookmarks = this.showBookmarks;
                boolean showSnoozeTime = this.showSnoozeTime;

                itemHolder.item = entry;
                Context context = TextUtilsKt.getContext(itemHolder);
                Episode settings = entry.getSettings();
                long postTime = entry.getScheduledTime();
                Episode accentSettings = entry.getSettings();
                int accentColor = accentSettings != null
                        ? NotificationUtils.getAccentColor(accentSettings, context)
                        : AppHelpers.getThemeColor(context);
                Podcast schedule = entry.getSchedule();
                // A row is pending only when it has a schedule whose time is still after
                // currentTime; without a schedule it is never pending.
                boolean pendingIntentActive = schedule != null && now < schedule.getTime();
                itemHolder.pendingIntentActive = pendingIntentActive;

                SbnaLayout layout = itemHolder.getLayout();
                SideSheetHelper.bindTitleAndBody(layout, layout.getTitleTextView(), layout.getBodyTextView(), settings, schedule);
                itemHolder.getLayout().setPostTime(postTime);
                itemHolder.getLayout().setAccentColor(accentColor);
                itemHolder.getLayout().setPendingIntentActive(pendingIntentActive);

                boolean bookmarked = entry.isBookmarked();
                itemHolder.getLayout().setBookmarked(showBookmarks && bookmarked);

                ReminderGroup snooze = entry.getSnooze();
                boolean snoozed = false;
                long snoozeEndTime;
                // A present snooze marks the row snoozed and supplies its last-shown time as the
                // end time; no snooze gives 0.
                if (snooze != null) {
                    snoozeEndTime = snooze.getLastShown();
                    snoozed = true;
                } else {
                    snoozeEndTime = 0L;
                }
                // showSnoozeTime only hides the time here; the snoozed flag still reaches the
                // swipe actions.
                itemHolder.getLayout().setSnoozeEndTime(showSnoozeTime ? snoozeEndTime : 0L);

                // Swipe actions take the raw bookmark and snooze flags, unaffected by
                // showBookmarks and showSnoozeTime.
                NapHelpers.setSwipeActions(itemHolder, bookmarked, snoozed);
                itemHolder.listener = this;
            }
        }
    }

    /**
     * All rows share one layout, so viewType is ignored. A missing required child throws
     * NullPointerException naming its resource. The root SwipeLayout fills two slots of the
     * binding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create view
        LayoutInflater inflater = AppUtilsKt.getLayoutInflater(parent);
        View view = inflater.inflate(2131492919, parent, false);

        SbnaLayout layout = (SbnaLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296761);
        if (layout == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296761));
            throw new NullPointerException(message);
        }
        SwipeLayout root = (SwipeLayout) view;
        SbnaItemBinding binding = new SbnaItemBinding(root, layout, root, 29);

        return new SbnaItemHolder(binding, homeSettings);
    }

    /**
     * Clears what onBindViewHolder set, so a pooled holder keeps no notification, pending flag or
     * listener until it is bound again.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SbnaItemHolder itemHolder = (SbnaItemHolder) holder;
        itemHolder.item = null;
        itemHolder.pendingIntentActive = false;
        itemHolder.listener = null;
    }

    @Override
    public final void onReadStateChanged(Notification2 sbna, DateFormatStyle swipeAction) {
        // Each forwarder drops the event while listener is null and otherwise casts it to
        // NotificationStateListener, so the fragment assigned there must implement that interface.
        VisibilityFragment listener = this.listener;
        if (listener != null) {
            ((NotificationStateListener) listener).onReadStateChanged(sbna, swipeAction);
        }
    }

    @Override
    public final void onMutedChanged(Notification2 sbna, boolean silent) {
        VisibilityFragment listener = this.listener;
        if (listener != null) {
            ((NotificationStateListener) listener).onMutedChanged(sbna, silent);
        }
    }

    @Override
    public final void onSilentChanged(Notification2 sbna, boolean silent) {
        VisibilityFragment listener = this.listener;
        if (listener != null) {
            ((NotificationStateListener) listener).onSilentChanged(sbna, silent);
        }
    }
}
