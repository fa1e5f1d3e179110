/*
 * Binds a Realm-backed list of ItemList entries into a RecyclerView with section headers, and each
 * header id is itself a string resource id. getHeaderId picks the resource from isDefaultType, and
 * onBindHeader passes that same id to getString, so the id is also the header label. onBindItem
 * fills each FeedItemHolder and registers it in holdersById under the holder's h value, and
 * onViewRecycled clears the holder and removes that entry only if it still maps to the holder.
 * Status and star drawables are loaded lazily into the holder's FeedStatusDrawables and reused.
 * The holder remembers its last viewType and icon, so the status line and button are reconfigured
 * only when those values change.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import app.component.TextPairBinding;
import app.episodes.ItemList;
import headers.HeaderItemInfo;
import headers.HeaderRecyclerAdapter;
import headers.HeaderViewHolder;
import app.holder.FeedItemHolder;
import app.holder.SwipeItemViewHolder;
import app.notify.util.NotificationUtils;
import androidx.appcompat.content.res.AppCompatResources;
import app.tabs3.Tab;
import app.tabs3.TabResolver;
import app.holder.FeedStatusDrawables;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.R;
import io.leao.nap.fragment.regular.NavigationFeedListFragment;
import io.leao.nap.view.IconDoubleLineButtonLayout;
import io.realm.OrderedRealmCollection;

import java.util.HashMap;
import java.util.List;

public final class NavigationFeedAdapter extends HeaderRecyclerAdapter {

    /**
     * Backing list where null counts as empty: while it is null, item count is 0, ids are -1 and
     * binds do nothing.
     */
    public OrderedRealmCollection<ItemList> items;

    /**
     * Id of the row drawn as selected, compared with each entry's getItemId in onBindItem.
     */
    public long selectedItem;

    /**
     * Bound holders keyed by their h value. onBindItem adds to it and onViewRecycled removes from
     * it, and both dereference it, so it must be non-null before any bind or recycle.
     */
    public HashMap<Long, FeedItemHolder> holdersById;

    public NavigationFeedListFragment fragment;

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final long getItemId(int i) {
        // A missing list or a null entry at position i yields -1 instead of throwing; otherwise
        // the entry's own id is returned.
        List list = this.items;
        if (list == null) {
            return -1;
        }
        ItemList feedItem = (ItemList) list.get(i);
        if (feedItem == null) {
            return -1;
        }
        return feedItem.getItemId();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // releaseHolder runs for every holder type, before the FeedItemHolder-only cleanup below.
        releaseHolder(viewHolder);
        if (!(viewHolder instanceof FeedItemHolder)) {
            return;
        }
        FeedItemHolder feedItemHolder = (FeedItemHolder) viewHolder;
        // Clearing feed and navigator drops the holder's references to the Realm item and to this
        // adapter while it sits in the recycled pool.
        feedItemHolder.feed = null;
        feedItemHolder.navigator = null;
        // Another holder bound later with the same h may already own this entry, and the identity
        // check below leaves that newer mapping intact.
        HashMap<Long, FeedItemHolder> hashMap = this.holdersById;
        // Only drop the mapping if it still points to this holder.
        if (hashMap.get(Long.valueOf(feedItemHolder.h)) == viewHolder) {
            hashMap.remove(Long.valueOf(feedItemHolder.h));
        }
    }

    @Override
    public final long getHeaderId(int i) {
        // Rows with isDefaultType share title_text_incoming_updates and all others share
        // title_text_other_tasks, so the list shows at most these two headers. A missing list or
        // entry gives -1.
        List list = this.items;
        if (list == null) {
            return -1;
        }
        ItemList feedItem = (ItemList) list.get(i);
        if (feedItem == null) {
            return -1;
        }
        return feedItem.isDefaultType() ? R.string.title_text_incoming_updates : R.string.title_text_other_tasks;
    }

    @Override
    public final HeaderItemInfo onCreateHeaderViewHolder(ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The header layout's root must be a TextView. It is passed as both arguments of
        // TextPairBinding, and onBindHeader later writes the label through binding.subtitle.
        View inflate = AppUtilsKt.getLayoutInflater(viewGroup).inflate(R.layout.item_navigation_feed_header, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) inflate;
        TextPairBinding binding = new TextPairBinding(textView, textView);
        return new SwipeItemViewHolder(binding);
    }

    @Override
    public final void onBindHeader(HeaderItemInfo headerHolder, int i, long j) {
        SwipeItemViewHolder swipeItemViewHolder = (SwipeItemViewHolder) headerHolder;
        // j is the header id from getHeaderId, narrowed back to an int resource id; for example,
        // headers over default-type rows resolve to title_text_incoming_updates.
        String string = TextUtilsKt.contextOf(swipeItemViewHolder).getString((int) j);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        swipeItemViewHolder.binding.subtitle.setText(string);
    }

    @Override
    public final HeaderViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The item layout's root must be an IconDoubleLineButtonLayout, because it is cast
        // directly.
        return new FeedItemHolder((IconDoubleLineButtonLayout) AppUtilsKt.inflateView(viewGroup, R.layout.item_navigation_feed, false));
    }

    @Override
    public final void onBindItem(HeaderViewHolder headerViewHolder, int i) {
        FeedItemHolder feedItemHolder = (FeedItemHolder) headerViewHolder;
        List list = this.items;
        if (list == null) {
            return;
        }
        ItemList feedItem = (ItemList) list.get(i);
        if (feedItem == null) {
            return;
        }
        long j = feedItem.getItemId();
        // The row is drawn selected only when its id equals selectedItem.
        long j2 = this.selectedItem;
        boolean z2 = j2 == j;
        feedItemHolder.feed = feedItem;
        Context context = TextUtilsKt.contextOf(feedItemHolder);
        TabResolver Companion = Tab.Companion;
        Integer categoryId = feedItem.getCategory();
        Companion.getClass();
        // The category id resolves to a Tab, and that Tab's titleResId becomes the row icon.
        Tab date = TabResolver.fromId(categoryId);
        String title = NotificationUtils.getDisplayTitle(feedItem, context);
        boolean starred = feedItem.isStarred();
        boolean isLoaded2 = feedItem.isLoaded();
        // True for any positive state.
        boolean order = feedItem.getState() > 0;
        boolean urls = NotificationUtils.isActionable(feedItem);
        IconDoubleLineButtonLayout iconDoubleLineButtonLayout = feedItemHolder.layout;
        iconDoubleLineButtonLayout.setSelected(z2);
        iconDoubleLineButtonLayout.getIconImageView().setImageResource(date.titleResId);
        iconDoubleLineButtonLayout.getTitleTextView().setText(title);
        // Status type is 1 when loaded (this wins even if state > 0), 2 when not loaded but state
        // is positive, and 0 otherwise. For example, isLoaded false with state 3 gives 2.
        int type = isLoaded2 ? 1 : order ? 2 : 0;
        int state = feedItemHolder.viewType;
        FeedStatusDrawables sharedResources = feedItemHolder.prefs;
        // Text1's visibility, drawable and text are rewritten only when the computed type differs
        // from the viewType stored on the holder.
        if (state != type) {
            feedItemHolder.viewType = type;
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        iconDoubleLineButtonLayout.getText1TextView().setVisibility(0);
                        TextView text1TextView = iconDoubleLineButtonLayout.getText1TextView();
                        sharedResources.getClass();
                        // Loaded once per FeedStatusDrawables instance and reused by later binds.
                        if (((Drawable) sharedResources.stateTwoIcon) == null) {
                            sharedResources.stateTwoIcon = AppCompatResources.getDrawable(context, R.drawable.status_updates_2_icon);
                        }
                        Drawable stateTwoIcon = (Drawable) sharedResources.stateTwoIcon;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(stateTwoIcon);
                        TextUtilsKt.setStartDrawable(text1TextView, stateTwoIcon);
                        iconDoubleLineButtonLayout.getText1TextView().setText(context.getString(R.string.text_status_updates));
                    }
                } else {
                    iconDoubleLineButtonLayout.getText1TextView().setVisibility(0);
                    TextView text1TextView2 = iconDoubleLineButtonLayout.getText1TextView();
                    sharedResources.getClass();
                    if (((Drawable) sharedResources.stateOneIcon) == null) {
                        sharedResources.stateOneIcon = AppCompatResources.getDrawable(context, R.drawable.status_updates_1_icon);
                    }
                    Drawable stateOneIcon = (Drawable) sharedResources.stateOneIcon;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(stateOneIcon);
                    TextUtilsKt.setStartDrawable(text1TextView2, stateOneIcon);
                    iconDoubleLineButtonLayout.getText1TextView().setText(context.getString(R.string.text_new_updates));
                }
            } else {
                // Type 0 hides the status line (8 is View.GONE); the 0 passed in the other
                // branches is View.VISIBLE.
                iconDoubleLineButtonLayout.getText1TextView().setVisibility(8);
            }
        }
        // The button drawable is null when the row is not starred. A starred row gets
        // match_starred if isActionable is true, otherwise device_location.
        Drawable drawableOrNull = null;
        if (starred) {
            sharedResources.getClass();
            if (urls) {
                if (((Drawable) sharedResources.button1On) == null) {
                    sharedResources.button1On = AppCompatResources.getDrawable(context, R.drawable.match_starred);
                }
                drawableOrNull = (Drawable) sharedResources.button1On;
                kotlin.jvm.internal.Intrinsics.checkNotNull(drawableOrNull);
            } else if (!urls) {
                if (((Drawable) sharedResources.button1Off) == null) {
                    sharedResources.button1Off = AppCompatResources.getDrawable(context, R.drawable.device_location);
                }
                drawableOrNull = (Drawable) sharedResources.button1Off;
                kotlin.jvm.internal.Intrinsics.checkNotNull(drawableOrNull);
            }
        } else {
            drawableOrNull = null;
        }
        // areEqual compares with equals, so the button is touched only when the chosen drawable
        // changes, and null hides it.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(feedItemHolder.icon, drawableOrNull)) {
            feedItemHolder.icon = drawableOrNull;
            if (drawableOrNull == null) {
                iconDoubleLineButtonLayout.getButton1View().setVisibility(8);
            } else {
                iconDoubleLineButtonLayout.getButton1View().setVisibility(0);
                View button1View = iconDoubleLineButtonLayout.getButton1View();
                // The drawable is applied only if button1 is an ImageView; any other view is just
                // made visible.
                ImageView imageView = button1View instanceof ImageView ? (ImageView) button1View : null;
                if (imageView != null) {
                    imageView.setImageDrawable(drawableOrNull);
                }
            }
        }
        // Registering last makes holdersById map h to the most recently bound holder, which is
        // what onViewRecycled's identity check relies on.
        feedItemHolder.navigator = this;
        this.holdersById.put(Long.valueOf(feedItemHolder.h), feedItemHolder);
    }

}
