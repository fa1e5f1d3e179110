/*
 * Backs the list of time blocks in the schedule editor, where each block holds two value pairs
 * shown in a start view and an end view. Each block's timestamp serves as its id and as the target
 * of TaskEvents, which arrive once setUp has registered the adapter. Each event writes a pair into
 * the matching block and redraws that row. ensurePlaceholderItem and setItems keep items non-null
 * and non-empty, while ActionClickListener inserts and removes blocks directly in items.
 */
package app.adapter;

import android.view.ViewGroup;

import app.accent2.AccentColorHolderBinder;
import app.component.ComponentHelper;
import app.compat.AppUtilsKt;
import org.greenrobot.eventbus.Subscribe;
import app.list.ViewStateParcel;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.task.TaskEvent;
import io.leao.nap.view.TimeBlockEditorLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TimeBlockAdapter extends AccentColorHolderBinder {

    public List items;
    /**
     * Supplies the context and the fragment that ActionClickListener needs to show time pickers;
     * while it is null, those clicks do nothing.
     */
    public ComponentHelper hostInfo;

    /** A new editor starts with the one empty block that the time windows are entered in. */
    public TimeBlockAdapter() {
        ensurePlaceholderItem();
    }

    @Override
    public int getItemCount() {
        List list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        List list = items;
        if (list != null) {
            ViewStateParcel timeBlock = (ViewStateParcel) list.get(position);
            if (timeBlock != null) {
                // The block timestamp is the stable id; a null list or null block gives -1.
                return timeBlock.timestamp;
            }
        }
        return -1L;
    }

    @Override
    public void onViewRecycled(@NotNull ViewHolder holder) {
        TimeBlockViewHolder viewHolder = (TimeBlockViewHolder) holder;
        // Clearing the item makes this holder's click listeners ignore clicks until it is bound
        // again.
        viewHolder.item = null;
    }

    @Subscribe
    public final void onEvent(@NotNull TaskEvent event) {
        List list = items;
        if (list != null) {
            Iterator it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                int i2 = i + 1;
                ViewStateParcel timeBlock = (ViewStateParcel) it.next();
                // Only the first block with the event's timestamp is updated. fromStart sends the
                // pair to startPosition/endPosition, which the start view shows, or otherwise to
                // prevPosition/nextPosition, which the end view shows.
                if (timeBlock.timestamp == event.timestamp) {
                    boolean z = event.fromStart;
                    int i3 = event.endPosition;
                    int i4 = event.startPosition;
                    if (z) {
                        timeBlock.startPosition = i4;
                        timeBlock.endPosition = i3;
                    } else {
                        timeBlock.prevPosition = i4;
                        timeBlock.nextPosition = i3;
                    }
                    // i is still the matched block's index here, because i only takes i2's value
                    // after a non-match.
                    notifyItemRangeChanged(i, 1, null);
                    return;
                }
                i = i2;
            }
        }
    }

    @Override
    public void bindItem(@NotNull ViewHolder holder, int position) {
        TimeBlockViewHolder viewHolder = (TimeBlockViewHolder) holder;
        List list = items;
        if (list != null) {
            ViewStateParcel item = (ViewStateParcel) list.get(position);
            if (item != null) {
                Integer startPos = item.startPosition;
                Integer endPos = item.endPosition;
                Integer prevPos = item.prevPosition;
                Integer nextPos = item.nextPosition;

                // The block counts as multi-day when all four values are set and the start pair is
                // not before the end pair: a greater first value, or an equal first value and a
                // greater or equal second. E.g. (22, 0) with (6, 0) is multi-day, (9, 30) with (9,
                // 15) is too, and (8, 0) with (17, 0) is not. intValue avoids comparing Integer
                // references.
                boolean multiDay = startPos != null && endPos != null && prevPos != null && nextPos != null
                        && (startPos >= prevPos && (startPos.intValue() != prevPos.intValue() || endPos >= nextPos));

                TimeBlockEditorLayout layout = viewHolder.layout;
                layout.setMultiDay(multiDay);
                viewHolder.item = item;
                Integer tempStart = item.startPosition;
                Integer tempEnd = item.endPosition;
                Integer tempPrev = item.prevPosition;
                Integer tempNext = item.nextPosition;
                // A missing pair disables its view instead of setting a time.
                if (tempStart == null || tempEnd == null) {
                    layout.getStartTextView().setTimeEnabled(false);
                } else {
                    layout.getStartTextView().setTime(tempStart, tempEnd);
                }
                if (tempPrev == null || tempNext == null) {
                    layout.getEndTextView().setTimeEnabled(false);
                } else {
                    layout.getEndTextView().setTime(tempPrev, tempNext);
                }
            }
        }
    }

    @NotNull
    @Override
    public ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        return new TimeBlockViewHolder(this, (TimeBlockEditorLayout) AppUtilsKt.inflateView(parent, 2131492928, false));
    }

    public final void ensurePlaceholderItem() {
        List list = items;
        if (list == null) {
            // A null list is replaced by a new one, which the setItems call below then adopts.
            list = new ArrayList();
        }
        // An empty list gets one blank block, added in place to the list the caller passed.
        if (list.isEmpty()) {
            list.add(new ViewStateParcel(null, null, null, null));
            notifyItemRangeInserted(0, 1);
        }
        // setItems calls back into this method. The second pass finds the list non-empty and
        // already equal to items, so the recursion ends after one round.
        setItems(list);
    }

    public final void setItems(List list) {
        // List.equals compares contents, so a different list with the same elements is not adopted
        // and nothing is notified.
        if (!Objects.equals(items, list)) {
            items = list;
            notifyDataSetChanged();
            // Keeps the one-row rule for any list passed in; e.g. setItems(null) ends with a new
            // list holding one blank block.
            ensurePlaceholderItem();
        }
    }

    /** Subscribes the adapter to the time-block edits it redraws (onEvent); the injector calls it once. */
    public final void setUp() {
        app.range.AndroidUtils.subscribe(this);
    }
}
