package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.ClickHandler;

import io.leao.nap.view.SelectableInterruptionModeLayout;

/**
 * One row of InterruptionModeAdapter: the option's layout and the adapter that binds it. The row's
 * option is its item id: a tap on the row makes it the adapter's selectedOption, and the row's
 * first button (shown on option 1) opens the system's Do Not Disturb settings (ClickHandler case 4).
 */
public final class InterruptionModeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final InterruptionModeAdapter parentAdapter;
    public final SelectableInterruptionModeLayout layout;

    public InterruptionModeViewHolder(InterruptionModeAdapter parentAdapter, SelectableInterruptionModeLayout layout) {
        super(layout);
        this.parentAdapter = parentAdapter;
        this.layout = layout;
        layout.setOnClickListener(this);
        layout.getButton1View().setOnClickListener(new ClickHandler(4, parentAdapter));
    }

    @Override
    public final void onClick(View view) {
        // -1 means the holder has no adapter position at the moment, so the tap is ignored.
        if (getAdapterPosition() == -1) {
            return;
        }
        int option = (int) getItemId();
        if (parentAdapter.selectedOption != option) {
            parentAdapter.selectedOption = option;
            parentAdapter.notifyDataSetChanged();
        }
    }
}
