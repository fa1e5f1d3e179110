/*
 * Adds one extra row at position 0 of the home list and shifts every other position by one before
 * handing off to HomeAdapter. The extra row has view type 2 and id -2. Its accent color comes from
 * the episode of the last list item, or from the theme color when there is none. Position
 * callbacks subtract one on the way in and change notifications add one on the way out, so the
 * superclass always works in its own unshifted indices.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import app.accent2.AccentColorViewHolder;
import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import app.episodes.Episode;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.holder.AccentItemViewHolder;
import app.holder.DateHolder;
import app.notify.util.NotificationUtils;
import app.settings.HomeSettings;
import app.sync.SyncManager;
import kotlin.collections.CollectionsKt;

public final class HomeSettingsAdapter extends HomeAdapter {
    @Override
    public final void bindDateHeader(DateHolder headerHolder, int position, long id) {
        // Positions 0 and 1 both map to base index 0, so the extra row uses the first item's date
        // header; getHeaderId follows the same mapping.
        if (position == 0) {
            super.bindDateHeader(headerHolder, 0, id);
        } else {
            super.bindDateHeader(headerHolder, position - 1, id);
        }
    }

    @Override
    public final void bindItem(AccentColorViewHolder viewHolder, int position) {
        int index;
        if (position == 0) {
            if (viewHolder instanceof AccentItemViewHolder) {
                AccentItemViewHolder itemHolder = (AccentItemViewHolder) viewHolder;
                List items = this.items;
                Episode episode = null;
                SnoozeState lastItem;
                if (items != null) {
                    // lastOrNull gives null for an empty list, which leads to the theme color
                    // below.
                    lastItem = (SnoozeState) CollectionsKt.lastOrNull(items);
                } else {
                    lastItem = null;
                }

                Context context = TextUtilsKt.contextOf(itemHolder);
                if (lastItem != null) {
                    episode = lastItem.getFeedItem();
                }

                if (episode != null) {
                    index = NotificationUtils.getAccentColor(episode, context);
                } else {
                    index = AppHelpers.getThemeColor(context);
                }

                Integer accentColor = itemHolder.accentColor;
                // setAccentColor is skipped when the holder already stores the same color.
                if (accentColor == null || accentColor.intValue() != index) {
                    itemHolder.setAccentColor(index);
                }

                // The holder keeps this adapter as a reference until onViewRecycled clears it.
                itemHolder.adapter = this;
            }
        } else {
            super.bindItem(viewHolder, position - 1);
        }
    }

    @Override
    public final AccentColorViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AccentItemViewHolder(AppUtilsKt.inflateView(parent, 2131492914, false));
        }

        return super.onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final int getItemCount() {
        int itemCount = super.getItemCount();
        // The extra row exists only when there are items: 0 stays 0, and 5 becomes 6.
        if (itemCount > 0) {
            itemCount++;
        } else {
            itemCount = 0;
        }

        return itemCount;
    }

    @Override
    public final long getItemId(int position) {
        return position == 0 ? -2L : super.getItemId(position - 1);
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 2 : super.getItemViewType(position - 1);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AccentItemViewHolder) {
            ((AccentItemViewHolder) holder).adapter = null;
        }
    }

    @Override
    public final void notifyRowChanged(int position) {
        // HomeAdapter.updateData passes unshifted offsets, so one is added here to reach adapter
        // positions.
        super.notifyRowChanged(position + 1);
    }

    @Override
    public final void notifyRowsChanged(int position, int itemCount) {
        // Calls notifyItemRangeChanged directly instead of super; the range start is still shifted
        // by one.
        notifyItemRangeChanged(position + 1, itemCount);
    }

    @Override
    public final long getHeaderId(int position) {
        return position == 0 ? super.getHeaderId(0) : super.getHeaderId(position - 1);
    }

    public HomeSettingsAdapter(HomeSettings homeSettings, SyncManager executor) {
        super(homeSettings, executor);
    }
}
