/*
 * Item animator that detects items that moved during a layout pass by recording each item's
 * position before and after layout, keyed by item id. recordPreLayoutInformation fills the changes
 * map, clearing it on the first call of each pass. recordPostLayoutInformation compares against
 * that map and sets the flag on the ChangeInfo that obtainHolderInfo supplies. animateAppearance
 * then finishes flagged items at once instead of animating them.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.collection.LongSparseArray;

public final class ChangeAnimator extends DefaultItemAnimator {
    /**
     * Set by the first pre-layout record of a pass and cleared by the next post-layout record, so
     * the following pass starts again from an empty map.
     */
    public boolean hasCleared;
    /**
     * Maps item id to the layout position seen before layout.
     */
    public final LongSparseArray<Integer> changes;

    @Override
    public final boolean animateAppearance(ViewHolder viewHolder, ItemHolderInfo tintColorPair, ItemHolderInfo tintColorPair2) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(tintColorPair2, "postLayoutInfo");
        // Finishing at once and returning false means nothing was queued for this holder.
        if (((ChangeInfo) tintColorPair2).changed) {
            this.dispatchAnimationFinished(viewHolder);
            return false;
        }
        return super.animateAppearance(viewHolder, tintColorPair, tintColorPair2);
    }

    @Override
    public final ItemHolderInfo obtainHolderInfo() {
        // Returning ChangeInfo makes every holder info this animator records castable to
        // ChangeInfo; its constructor ignores the 4.
        return new ChangeInfo(4);
    }

    @Override
    public final ItemHolderInfo recordPostLayoutInformation(State recyclerState, ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerState, "state");
        if (this.hasCleared) {
            this.hasCleared = false;
        }
        int n = viewHolder.getLayoutPosition();
        long l = viewHolder.getItemId();
        // An item is marked changed when its value differs from the one recorded before layout.
        Integer n2 = (Integer) this.changes.get(l);
        ChangeInfo changeInfo = (ChangeInfo) super.recordPostLayoutInformation(recyclerState, viewHolder);
        // For example, an item at position 3 before layout and 5 after is flagged, as is an item
        // with no pre-layout record; one still at 3 is not.
        boolean bl = n2 == null || (n2 != null && n2 != n);
        changeInfo.changed = bl;
        return changeInfo;
    }

    @Override
    public final ItemHolderInfo recordPreLayoutInformation(State recyclerState, ViewHolder viewHolder, int n, List list) {
        Intrinsics.checkNotNullParameter(recyclerState, "state");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The first pre-layout call of a pass starts a fresh snapshot.
        if (!(this.hasCleared)) {
            this.hasCleared = true;
            this.changes.clear();
        }
        long l = viewHolder.getItemId();
        Integer position = viewHolder.getLayoutPosition();
        this.changes.put(l, position);
        return super.recordPreLayoutInformation(recyclerState, viewHolder, n, list);
    }

    public ChangeAnimator() {
        super();
        // With change animations off, a changed item keeps its own holder rather than being
        // animated as a separate old and new view.
        this.setSupportsChangeAnimations(false);
        this.changes = new LongSparseArray<Integer>();
    }
}
