package recycler;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class AttachedRecyclerHelper extends RecyclerView.Adapter {

    public boolean attached;
    public RecyclerView recyclerView;

    /**
     * RecyclerView is non-null and attached is true only between g and j.
     */
    @Override
    public final void g(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.attached = true;
    }

    @Override
    public final void j(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = null;
        this.attached = false;
    }

    public void notifyItemChanged(int i) {
        // Notifies exactly one item at position i, with no payload.
        d.c(i, 1, null);
    }

    public void notifyItemRangeChanged(int i, int i2) {
        d.d(i, i2);
    }
}
