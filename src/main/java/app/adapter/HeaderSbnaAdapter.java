/*
 * Puts one extra row ahead of the base adapter's groups and shifts every other position down by
 * one before delegating to BaseSbnaAdapter. The extra row has view type 2, id -2, and the header
 * id and date of the first group, so it sits under the same header as that group. Its holder is
 * tinted with the first group's accent and given a reference to this adapter, which onViewRecycled
 * clears.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
import headers.HeaderItemInfo;
import headers.HeaderViewHolder;

public final class HeaderSbnaAdapter extends BaseSbnaAdapter {

    public HeaderSbnaAdapter(HomeSettings homeSettings) {
        super(homeSettings);
    }

    @Override
    public final int getItemCount() {
        // The extra row is counted only when at least one group exists. Three groups give four
        // rows, while a null or empty list gives zero.
        int size = super.getItemCount();
        if (0 < size) {
            ++size;
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public final long getItemId(int position) {
        if (position == 0) {
            // -2 is distinct from the -1 the base returns for a missing group.
            return -2L;
        }
        else {
            return super.getItemId(position - 1);
        }
    }

    @Override
    public final long getHeaderId(int position) {
        if (position == 0) {
            // Row 0 and row 1 both read base index 0, so the extra row gets the first group's
            // header id and, in bindDateHeader, its date.
            return super.getHeaderId(0);
        }
        else {
            return super.getHeaderId(position - 1);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            // Type 2 lies outside the 0, 1 and -1 the base produces, which lets
            // onCreateItemViewHolder tell the extra row apart.
            return 2;
        }
        else {
            return super.getItemViewType(position - 1);
        }
    }

    @Override
    public final AccentColorViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        AccentColorViewHolder holder;

        if (viewType == 2) {
            // Create view
            holder = new AccentItemViewHolder(AppUtilsKt.inflateView(
                    parent, 2131492914, false));
        }
        else {
            holder = super.onCreateItemViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public final void onBindHeader(HeaderItemInfo holder, int position, long headerId) {
        bindDateHeader((DateHolder) holder, position, headerId);
    }

    @Override
    public final void bindDateHeader(DateHolder holder, int position, long headerId) {
        if (position == 0) {
            super.bindDateHeader(holder, 0, headerId);
        }
        else {
            super.bindDateHeader(holder, position - 1, headerId);
        }
    }

    @Override
    public final void onBindItem(HeaderViewHolder holder, int position) {
        bindItem((AccentColorViewHolder) holder, position);
    }

    @Override
    public final void bindItem(AccentColorViewHolder viewHolder, int position) {
        if (position == 0) {
            AccentItemViewHolder entryHolder = (AccentItemViewHolder) viewHolder;

            List items = this.items;

            // first would throw on an empty list, but getItemCount only admits row 0 when a group
            // exists.
            SnoozeState group = items != null ? (SnoozeState) kotlin.collections.CollectionsKt.first(items) : null;

            Context context = TextUtilsKt.getContext(entryHolder);

            Episode settings = group != null ? group.getFeedItem() : null;

            int accentColor;
            if (settings != null) {
                accentColor = NotificationUtils.getAccentColor(settings, context);
            } else {
                accentColor = AppHelpers.getThemeColor(context);
            }

            Integer currentAccent = entryHolder.accentColor;
            if (currentAccent == null || currentAccent.intValue() != accentColor) {
                entryHolder.setAccentColor(accentColor);
            }
            entryHolder.adapter = this;
        }
        else {
            // Every other row binds the base group one index lower, so row 1 shows group 0.
            super.bindItem(viewHolder, position - 1);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof AccentItemViewHolder) {
            AccentItemViewHolder entryHolder = (AccentItemViewHolder) holder;
            entryHolder.adapter = null;
        }
    }
}
