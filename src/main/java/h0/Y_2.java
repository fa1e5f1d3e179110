package h0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter observer of the empty-aware recycler views (kind 2 to 6, one per view class): any change
 * of the adapter's data runs the view's updateEmptyState.
 */
public final class Y_2 extends RecyclerView.AdapterDataObserver {

    public final int kind;
    public final Runnable update;

    public Y_2(int kind, Runnable update) {
        this.kind = kind;
        this.update = update;
    }

    @Override
    public void onChanged() {
        update.run();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update.run();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        update.run();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update.run();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update.run();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update.run();
    }
}
