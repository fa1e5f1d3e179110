/*
 * Adapts a list of SnoozeState groups to a header-sectioned RecyclerView: each group is one row,
 * and rows sit under date headers keyed by the packed day number of each group's last
 * notification. A group's mode picks the row type: mode 1 gets the nap layout, and any other mode
 * gets the group layout. bindItem fills the matching variant, then applies the bookmark, snooze
 * and swipe state that both variants share. The caller fills items and listener directly, and a
 * null items list shows nothing. Holder callbacks arrive through the GroupChangeListener methods
 * and are forwarded to listener; onViewRecycled clears what bindItem attached.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.swipe.SwipeLayout;
import io.leao.nap.view.DateTextView;
import io.leao.nap.view.TitleBodyTextView;
import io.leao.nap.view.accent_color.AccentColorItemGroupLayout;
import io.leao.nap.view.item.ItemBaseLayout;
import io.leao.nap.view.item.ItemNapBodyTextView;
import io.leao.nap.view.underline.UnderlineDateTimeTextView;
import io.leao.nap.view.underline.UnderlineTextView;
import io.realm.RealmList;

import app.accent2.AccentColorViewHolder;
import app.compat.AppUtilsKt;
import app.compat.ImageLoadingKt;
import app.compat.TextUtilsKt;
import app.component.AccentColorGroupBinding;
import app.component.AccentColorNapBinding;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.ReminderGroup;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.holder.AbstractSwipeHolder;
import app.holder.DateHolder;
import app.holder.GroupItemHolder;
import app.holder.NapItemHolder;
import app.notify.callback.GroupChangeListener;
import app.notify.util.NotificationIcons;
import app.notify.util.NotificationUtils;
import app.resources.StringResources;
import app.settings.HomeSettings;
import swipe.DateFormatStyle;
import app.widget.DateTimeTextView2;
import app.widget.TitleBodyItem;
import app.itemview.TintedItemLayout;
import headers.HeaderItemInfo;
import headers.HeaderRecyclerAdapter;
import headers.HeaderViewHolder;
import ui.fragments.VisibilityFragment;
import ui.sidesheet.SideSheetHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseSbnaAdapter extends HeaderRecyclerAdapter implements GroupChangeListener {

    /**
     * Passed to every holder that onCreateItemViewHolder builds.
     */
    public final HomeSettings homeSettings;
    /**
     * Raw list of SnoozeState indexed directly by adapter position. A null list counts as empty,
     * and a null element yields id -1, header id -1, view type -1 and no binding.
     */
    public List items;
    /**
     * Target of the forwarded group callbacks. Each forwarder casts it to GroupChangeListener, so
     * the fragment must implement that interface; while it is null, events are dropped.
     */
    public VisibilityFragment listener;

    public BaseSbnaAdapter(HomeSettings homeSettings) {
        this.homeSettings = homeSettings;
    }

    @Override
    public int getItemCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    /**
     * Uses the group's key as the row id, falling back to -1 when the list or the element at
     * position is null.
     */
    @Override
    public long getItemId(int position) {
        long key = -1L;
        List items = this.items;
        if (items != null) {
            SnoozeState group = (SnoozeState) items.get(position);
            if (group != null) {
                key = group.getKey();
            }
        }
        return key;
    }

    /**
     * Header ids are the packed day number of the group's last notification, so groups whose last
     * notifications carry the same number get the same id. -1 stands for a missing group or last
     * item.
     */
    @Override
    public long getHeaderId(int position) {
        long id = -1L;
        List items = this.items;
        if (items != null) {
            SnoozeState group = (SnoozeState) items.get(position);
            if (group != null) {

                // Get date
                Notification2 lastSbna = group.getLastItem();
                if (lastSbna != null) {
                    id = lastSbna.getRepeatCount();
                }
            }
        }
        return id;
    }

    /**
     * Maps mode 0 and 1 straight to view types 0 and 1. Any other mode, or a missing group, gives
     * -1, which onCreateItemViewHolder inflates as a group row.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = -1;
        List items = this.items;
        if (items != null) {
            SnoozeState group = (SnoozeState) items.get(position);
            if (group != null) {
                int mode = group.getMode();
                if (mode == 0) {
                    itemViewType = 0;
                } else if (mode == 1) {
                    itemViewType = 1;
                }
            }
        }
        return itemViewType;
    }

    @Override
    public AccentColorViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Create view
        LayoutInflater inflater = AppUtilsKt.getLayoutInflater(parent);
        HomeSettings homeSettings = this.homeSettings;

        AbstractSwipeHolder holder;
        // Only type 1 gets the nap layout and a NapItemHolder; types 0 and -1 both fall to the
        // else branch and get a GroupItemHolder.
        if (viewType == 1) {
            View view = inflater.inflate(2131492912, parent, false);

            AccentColorNapBinding binding = AccentColorNapBinding.bind(view);
            SwipeLayout root = binding.rootSwipe;

            holder = new NapItemHolder(binding, root, homeSettings, 1);

        } else {
            View view = inflater.inflate(2131492910, parent, false);

            AccentColorGroupBinding binding = AccentColorGroupBinding.bind(view);
            SwipeLayout root = binding.rootSwipe;

            holder = new GroupItemHolder(binding, root, homeSettings, 0);
        }
        return holder;
    }

    /**
     * Header binding goes through bindDateHeader, so a subclass that shifts positions can override
     * that one method.
     */
    @Override
    public void onBindHeader(HeaderItemInfo holder, int position, long headerId) {
        bindDateHeader((DateHolder) holder, position, headerId);
    }

    @Override
    public void onBindItem(HeaderViewHolder holder, int position) {
        bindItem((AccentColorViewHolder) holder, position);
    }

    /**
     * The inflated root is itself the DateTextView and is cast directly. A null root throws
     * NullPointerException naming rootView.
     */
    @Override
    public final HeaderItemInfo onCreateHeaderViewHolder(ViewGroup parent) {
        // Create view
        LayoutInflater inflater = AppUtilsKt.getLayoutInflater(parent);
        View view = inflater.inflate(2131492925, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        DateTextView textView = (DateTextView) view;
        return new DateHolder(new androidx.emoji2.text.n_2(textView, textView));
    }

    /**
     * Undoes what bindItem attached: the holder loses its group and its listener, so a pooled
     * holder carries no stale group or callback target until it is bound again.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder(holder);
        if (holder instanceof AbstractSwipeHolder) {
            AbstractSwipeHolder itemHolder = (AbstractSwipeHolder) holder;
            itemHolder.item = null;
            Context context = TextUtilsKt.getContext(itemHolder);
            switch (itemHolder.variant) {
                // Only group rows hold an icon load and title-body lines, so only variant 0 needs
                // the extra cleanup; every other variant falls to default.
                case 0: {
                    ImageLoadingKt.clearImage(context, ((AccentColorItemGroupLayout) itemHolder.getItemLayout()).getAppImageView());
                    TitleBodyTextView textView = (TitleBodyTextView) ((AccentColorItemGroupLayout) itemHolder.getItemLayout()).getTextTextView();

                    // Reset items
                    if (textView.drawIndex > 0) {
                        textView.drawIndex = 0;
                        textView.dirty = true;
                    }
                    // drawIndex counts the lines bindItem has filled, so zeroing it first leaves
                    // none counted as in use when recycleItems runs.
                    textView.recycleItems();
                    break;
                }
                default:
                    break;
            }
            itemHolder.listener = null;
        }
    }

    /**
     * Position indexes items directly. When the list, the group or its last notification is
     * missing, the view is left untouched and keeps whatever date it showed before.
     */
    public void bindDateHeader(DateHolder holder, int position, long headerId) {
        List items = this.items;
        if (items != null) {
            SnoozeState group = (SnoozeState) items.get(position);
            if (group != null) {

                // Get date
                Notification2 notification = group.getLastItem();
                if (notification != null) {
                    // The day key packs the year from bit 9 up, the month in bits 5-8 and the day in bits 0-4
                    int day = notification.getRepeatCount();
                    DateTimeTextView2 dateView = (DateTextView) holder.holder.e_2;

                    org.threeten.bp.ZonedDateTime zonedDateTime;
                    // LocalDate.of rejects a month field of 0 or 13 to 15, a day field of 0, or a
                    // day past the month's end. Any of these leaves the header with a null date
                    // instead of failing the bind.
                    try {
                        org.threeten.bp.LocalDate date = org.threeten.bp.LocalDate.of(
                                day >> 9,
                                day >> 5 & 0b1111,
                                day & 0b11111);
                        zonedDateTime = AppUtilsKt.atSystemZone(date);

                    } catch (org.threeten.bp.DateTimeException ignored) {
                        zonedDateTime = null;
                    }
                    dateView.setZonedDateTime(zonedDateTime);
                }
            }
        }
    }

    /**
     * Binds a group row in two stages. The variant switch fills the layout-specific parts, then
     * the shared tail sets the canceled flag, post time, bookmark and snooze indicators, swipe
     * actions and listener. Holders that are not AbstractSwipeHolder are skipped, as are a null
     * list and a null group.
     */
    public void bindItem(AccentColorViewHolder viewHolder, int position) {
        if (viewHolder instanceof AbstractSwipeHolder) {
            List items = this.items;
            if (items != null) {
                SnoozeState group = (SnoozeState) items.get(position);
                if (group != null) {

                    // Prepare binding
                    AbstractSwipeHolder itemHolder = (AbstractSwipeHolder) viewHolder;
                    itemHolder.item = group;

                    Context context = TextUtilsKt.getContext(itemHolder);

                    boolean isSorted = group.isSorted();
                    // size is the snooze count. It serves below as the badge count, the upper
                    // index for the line loop, and the basis for the all-bookmarked and
                    // all-snoozed tests.
                    int size = group.countSnoozes();

                    Episode episode;
                    int accentColor;
                    switch (itemHolder.variant) {

                        case 0: {
                            itemHolder.getItemLayout().setShowIsSnoozeDrawable(isSorted);

                            // The accent comes from the Episode of the notification that
                            // groupItems.r() returns. With no items, no such notification or no
                            // Episode, it falls back to the theme color.
                            RealmList groupItems = group.getItems();
                            if (groupItems != null) {
                                Notification2 notification = (Notification2) groupItems.r();
                                episode = notification != null ? notification.getSettings() : null;

                                if (episode != null) {
                                    accentColor = NotificationUtils.getAccentColor(episode, context);
                                } else {
                                    accentColor = AppHelpers.getThemeColor(context);
                                }
                            } else {
                                episode = null;
                                accentColor = AppHelpers.getThemeColor(context);
                            }

                            ((AccentColorItemGroupLayout) itemHolder.getItemLayout()).setCount(1 < size ? size : null);
                            ((AccentColorItemGroupLayout) itemHolder.getItemLayout()).setApp(NotificationUtils.getNameOrDefault(episode, context));

                            // The count badge above receives null unless size is 2 or more. The
                            // icon loads for episode, which may be null, at size 24.
                            NotificationIcons.loadIcon(episode, context, ((AccentColorItemGroupLayout) itemHolder.getItemLayout()).getAppImageView(), 24);

                            TitleBodyTextView textView = (TitleBodyTextView) ((AccentColorItemGroupLayout) itemHolder.getItemLayout()).getTextTextView();

                            // Reset items
                            if (textView.drawIndex > 0) {
                                textView.drawIndex = 0;
                                textView.dirty = true;
                            }

                            // Populate text overflow and lines
                            int start = size - 3;
                            // The loop walks indices size-1 down to max(0, size-3), so it writes
                            // at most three lines, highest index first, and start becomes the
                            // number of items left out. With size 5 it reads indices 4, 3 and 2,
                            // and start is 2. With size 2 it reads 1 and 0, and start is -1. size
                            // must not exceed the length of groupItems, since get(i) is called
                            // with i up to size-1.
                            if (groupItems != null && !groupItems.isEmpty()) {
                                for (int i = size - 1, end = Math.max(0, start); i >= end; i--) {

                                    Notification2 notification = (Notification2) groupItems.get(i);
                                    Podcast schedule = notification.getSchedule();
                                    // A notification without a schedule adds no line, so a group
                                    // can show fewer than three lines.
                                    if (schedule != null) {

                                        String title = SideSheetHelper.resolveDistinct(episode, schedule);
                                        String body = SideSheetHelper.getDisplayText(schedule);

                                        // An empty body moves the title into the body slot, so a
                                        // line never carries a title without a body.
                                        if (body == null || body.length() == 0) {
                                            body = title;
                                            title = null;
                                        }

                                        // Reuse a line of the view, else take one from the shared pool
                                        ArrayList lines = textView.items;
                                        TitleBodyItem line;
                                        // Lines below drawIndex already belong to the view and are
                                        // reused in order. Past them, a line is popped from the
                                        // end of the static pool that all TitleBodyTextView
                                        // instances share, or created when the pool is empty, and
                                        // then appended.
                                        if (textView.drawIndex < lines.size()) {
                                            int used = textView.drawIndex;
                                            textView.drawIndex = used + 1;
                                            line = (TitleBodyItem) lines.get(used);
                                        } else {
                                            ArrayList pool = TitleBodyTextView.pool.entries;
                                            int poolSize = pool.size();
                                            line = (TitleBodyItem) (poolSize > 0 ? pool.remove(poolSize - 1) : null);
                                            if (line == null) {
                                                line = new TitleBodyItem();
                                            }
                                            lines.add(line);
                                            textView.drawIndex++;
                                        }
                                        line.titleText = title;
                                        line.bodyText = body;
                                        textView.dirty = true;
                                    }
                                }
                            }
                            // The footer is set only when start is positive, that is when more
                            // than three items exist; otherwise it is cleared with null. With size
                            // 5, start is 2.
                            textView.setFooter(0 < start ? io.realm.internal.w_2.c(start, "+") : null);

                            // recycleItems runs once drawIndex holds its final count for this
                            // bind. A layout is requested only when none is already pending.
                            textView.recycleItems();
                            if (!textView.isLayoutRequested()) {
                                textView.requestLayout();
                            }

                            // setAccentColor runs only when the accent differs from the one stored
                            // on the holder, which includes the first bind, when none is stored.
                            Integer currentAccent = itemHolder.accentColor;
                            if (currentAccent == null || currentAccent.intValue() != accentColor) {
                                itemHolder.setAccentColor(accentColor);
                            }
                            break;
                        }

                        // Any variant other than 0 is filled from the group's feed. The revision
                        // count goes to the badge, the duration becomes an epoch-millisecond start
                        // time, and count and position drive the subtitle.
                        default: {
                            itemHolder.getItemLayout().setShowIsSnoozeDrawable(isSorted);

                            int count;
                            int position1;
                            int total;

                            long startTime;
                            ItemList feed = group.getFeed();
                            if (feed != null) {
                                count = feed.getRevisionCount();
                                startTime = feed.getDuration();
                                total = feed.getCount();
                                position1 = feed.getPosition();

                                RealmList feedItems = feed.getItems();
                                // The accent comes from the feed item of the SnoozeState that
                                // feedItems.r() returns. It falls back to the theme color when
                                // that entry or its Episode is missing.
                                SnoozeState first = feedItems != null ? (SnoozeState) feedItems.r() : null;

                                episode = first != null ? first.getFeedItem() : null;
                                if (episode != null) {
                                    accentColor = NotificationUtils.getAccentColor(episode, context);
                                } else {
                                    accentColor = AppHelpers.getThemeColor(context);
                                }
                            } else {
                                // Without a feed every number is zero, so the start time below
                                // becomes the epoch instant.
                                count = 0;
                                total = 0;
                                position1 = 0;
                                startTime = 0L;
                                accentColor = AppHelpers.getThemeColor(context);
                            }

                            TintedItemLayout layout = (TintedItemLayout) itemHolder.getItemLayout();
                            layout.setCount(count);
                            layout.setApp(context.getString(2131886319));

                            ItemNapBodyTextView textView = (ItemNapBodyTextView) layout.getTextTextView();

                            // invalidate is true when position or total differs from the values
                            // cached on the text view. The subtitle is then rebuilt and the cache
                            // updated, and an unchanged row skips the string work.
                            boolean invalidate;

                            // Set text
                            if (!Objects.equals(textView.feedPosition, position1)
                                    || !Objects.equals(textView.feedCount, total)) {
                                invalidate = true;
                            } else {
                                invalidate = false;
                            }

                            if (invalidate) {
                                textView.feedPosition = position1;
                                textView.feedCount = total;

                                String text;
                                // With total 0, one of two fixed strings is picked by whether
                                // position is 1. Otherwise a plural string is formatted with total
                                // as both quantity and argument. For example, total 3 with
                                // position 2 formats 2131755010 with 3.
                                if (total == 0) {
                                    text = position1 == 1
                                            ? textView.getContext().getString(2131886316)
                                            : textView.getContext().getString(2131886317);
                                } else {
                                    if (position1 == 1) {
                                        text = StringResources.formatPlural(textView.getContext(), 2131755009, total, total);
                                    } else {
                                        text = StringResources.formatPlural(textView.getContext(), 2131755010, total, total);
                                    }
                                }

                                textView.subtitle = text;
                            }

                            // Set time
                            org.threeten.bp.ZonedDateTime zonedDateTime2 = org.threeten.bp.ZonedDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(startTime), org.threeten.bp.ZoneId.systemDefault());
                            // When the time changed, the new time goes to setZonedDateTime. When
                            // only the subtitle changed, the text is rebuilt here from the
                            // existing date text and the new subtitle. When neither changed, the
                            // text is left as is.
                            if (!Objects.equals(textView.getZonedDateTime(), zonedDateTime2)) {
                                textView.setZonedDateTime(zonedDateTime2);

                            } else if (invalidate) {
                                // Rebuild text
                                textView.setText(textView.joinTextLines(
                                        textView.dateText, textView.subtitle));
                            }

                            // As in variant 0, only a changed accent is applied.
                            Integer currentAccent = itemHolder.accentColor;
                            if (currentAccent == null || currentAccent.intValue() != accentColor) {
                                itemHolder.setAccentColor(accentColor);
                            }
                            break;
                        }
                    }

                    // Prepare binding, set UI properties
                    Notification2 sbna = group.getLastItem();

                    boolean isScheduled;
                    long scheduledTime;
                    // The group's last notification drives the canceled drawable and the post
                    // time. Without it, the drawable flag is false and the post time is 0.
                    if (sbna != null) {
                        isScheduled = sbna.isRecurring();
                        scheduledTime = sbna.getScheduledTime();
                    } else {
                        isScheduled = false;
                        scheduledTime = 0L;
                    }

                    ItemBaseLayout layout = itemHolder.getItemLayout();
                    layout.setShowIsCanceledDrawable(isScheduled);
                    layout.setPostTime(scheduledTime);

                    boolean isPaused = group.isPaused();
                    boolean isPinned = group.isLocked();

                    int quota;
                    long snoozeEnd;

                    // quota encodes how many of the size items are bookmarked: 0 for none, 2 for
                    // all, 1 for some. With size 4, 4 bookmarks give 2 and 1 bookmark gives 1. A
                    // size of 0 with 0 bookmarks gives 0, because that test comes first.
                    int bookmarks = group.getBookmarkCount();
                    if (bookmarks == 0) {
                        quota = 0;

                    } else if (bookmarks == size) {
                        quota = 2;
                    } else {
                        quota = 1;
                    }

                    RealmList snoozes = group.requireSnoozes();
                    RealmList uniqueSnoozes = group.requireSnoozesUnique();
                    int snoozesCount = snoozes.size();

                    // snoozeEnd is 0 when nothing is snoozed. It is the last-shown time of the
                    // shared snooze when every item is snoozed and only one distinct snooze
                    // exists. It is -1 for any mix, such as 3 of 4 items snoozed or two different
                    // snoozes.
                    if (snoozesCount != 0) {
                        if (snoozesCount == size && uniqueSnoozes.size() == 1) {
                            ReminderGroup snoozeGroup = (ReminderGroup) StringResources.firstOrNull(uniqueSnoozes);
                            snoozeEnd = snoozeGroup != null ? snoozeGroup.getLastShown() : 0L;
                        } else {
                            snoozeEnd = -1L;
                        }
                    } else {
                        snoozeEnd = 0L;
                    }

                    layout.setBookmarkQuota(quota);
                    // These values also set the swipe actions at the end of the bind: quota 2
                    // counts as bookmarked, and only a positive snoozeEnd counts as snoozed, so
                    // the mixed value -1 does not.
                    layout.setSnoozeEndTime(snoozeEnd);

                    // Update the drawables based on the current state.
                    if (layout.bookmarked != isPaused || layout.snoozed != isPinned) {
                        // The layout caches the last applied flags, bookmarked from isPaused and
                        // snoozed from isPinned, so drawables and colors are rebuilt only when
                        // either flag changed.
                        layout.bookmarked = isPaused;
                        layout.snoozed = isPinned;

                        ColorStateList textColors = layout.inactiveTextColors;
                        kotlin.Lazy bookmarkDrawables = layout.bookmarkDrawables;
                        Drawable bookmarkDrawable;
                        ColorStateList bookmarkColors;
                        // The bookmark indicator gets the second drawable and the inactive colors
                        // only when the row is pinned but not paused. Every other combination gets
                        // the first drawable and the bookmark colors.
                        if (!isPaused && isPinned) {
                            bookmarkDrawable = ((Drawable[]) bookmarkDrawables.getValue())[1];
                            bookmarkColors = textColors;
                        } else {
                            bookmarkDrawable = ((Drawable[]) bookmarkDrawables.getValue())[0];
                            bookmarkColors = (ColorStateList) layout.bookmarkTextColors.getValue();
                        }
                        UnderlineTextView bookmarkTextView = layout.getBookmarkTextView();
                        bookmarkTextView.setUnderlined(layout.bookmarked);
                        TextUtilsKt.setStartDrawable(bookmarkTextView, bookmarkDrawable);
                        bookmarkTextView.setTextColor(bookmarkColors);

                        boolean snoozed = layout.snoozed;
                        kotlin.Lazy snoozeDrawables = layout.snoozeDrawables;
                        Drawable snoozeDrawable;
                        // Mirrored for snooze: the second drawable keeps the inactive colors only
                        // when bookmarked but not snoozed. Otherwise the first drawable is used
                        // and textColors is swapped for the snooze colors.
                        if (!snoozed && layout.bookmarked) {
                            snoozeDrawable = ((Drawable[]) snoozeDrawables.getValue())[1];
                        } else {
                            snoozeDrawable = ((Drawable[]) snoozeDrawables.getValue())[0];
                            textColors = (ColorStateList) layout.snoozeTextColors.getValue();
                        }
                        UnderlineDateTimeTextView snoozeTextView = layout.getSnoozeTextView();
                        snoozeTextView.setUnderlined(layout.snoozed);
                        TextUtilsKt.setStartDrawable(snoozeTextView, snoozeDrawable);
                        snoozeTextView.setTextColor(textColors);
                    }

                    // Swipe actions depend on the bookmark and snooze state
                    NapHelpers.setSwipeActions(itemHolder, isPaused || quota == 2, isPinned || 0L < snoozeEnd);

                    // Route holder callbacks through this adapter
                    itemHolder.listener = this;
                }
            }
        }
    }

    /** The header row's click (ClickHandler case 5): the listener's onGroupCleared, its one call without an item. */
    public final void onItemClicked() {
        onGroupCleared();
    }

    @Override
    public final void onGroupCleared() {
        // Each forwarder drops the event while listener is null and otherwise casts it to
        // GroupChangeListener, passing its arguments through unchanged.
        VisibilityFragment fragment = listener;
        if (fragment != null) {
            ((GroupChangeListener) fragment).onGroupCleared();
        }
    }

    @Override
    public final void onGroupItemChanged(SnoozeState item, DateFormatStyle style) {
        VisibilityFragment fragment = listener;
        if (fragment != null) {
            ((GroupChangeListener) fragment).onGroupItemChanged(item, style);
        }
    }

    @Override
    public final void onGroupUpdated(SnoozeState item) {
        VisibilityFragment fragment = listener;
        if (fragment != null) {
            ((GroupChangeListener) fragment).onGroupUpdated(item);
        }
    }

    @Override
    public final void onGroupRemoved(SnoozeState item) {
        VisibilityFragment fragment = listener;
        if (fragment != null) {
            ((GroupChangeListener) fragment).onGroupRemoved(item);
        }
    }
}
