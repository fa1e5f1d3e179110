/*
 * A base adapter that records the RecyclerView it is attached to and offers shortcuts for marking
 * rows changed.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class AttachedRecyclerHelper extends RecyclerView.Adapter {

    public boolean attached;
    public RecyclerView recyclerView;

    /**
     * RecyclerView is non-null and attached is true only between attach and detach.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.attached = true;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = null;
        this.attached = false;
    }

    /**
     * Marks one row changed with a null payload, which asks for a full rebind of that row.
     */
    public void notifyRowChanged(int i) {
        notifyItemRangeChanged(i, 1, null);
    }

    /**
     * Here i2 is a count, not an end index: (3, 2) marks rows 3 and 4.
     */
    public void notifyRowsChanged(int i, int i2) {
        notifyItemRangeChanged(i, i2);
    }
}
