package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.view.SelectableInterruptionModeLayout;

/**
 * One row of InterruptionModeAdapter: the option's layout and the adapter that binds it. The row's
 * option is its item id.
 */
public final class InterruptionModeViewHolder extends RecyclerView.ViewHolder {
    public final InterruptionModeAdapter parentAdapter;
    public final SelectableInterruptionModeLayout layout;

    public InterruptionModeViewHolder(InterruptionModeAdapter parentAdapter, SelectableInterruptionModeLayout layout) {
        super(layout);
        this.parentAdapter = parentAdapter;
        this.layout = layout;
    }
}
