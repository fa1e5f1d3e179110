/*
 * Holds one time-block row and wires its four controls to ActionClickListener once, at creation.
 * The start and end views open pickers (0, 1), the or view inserts a block (2) and the remove icon
 * deletes one (3).
 */
package app.adapter;

import app.list.ViewStateParcel;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import io.leao.nap.view.TimeBlockEditorLayout;

public final class TimeBlockViewHolder extends ViewHolder {
    public final TimeBlockEditorLayout layout;
    /**
     * Set by bindItem and cleared on recycle; while it is null, every listener ignores clicks.
     */
    public ViewStateParcel item;

    public TimeBlockViewHolder(TimeBlockAdapter timeBlockAdapter, TimeBlockEditorLayout timeBlockEditorLayout) {
        super(timeBlockEditorLayout);
        this.layout = timeBlockEditorLayout;
        timeBlockEditorLayout.getStartTextView().setOnClickListener(new ActionClickListener(this, timeBlockAdapter, 0));
        timeBlockEditorLayout.getEndTextView().setOnClickListener(new ActionClickListener(this, timeBlockAdapter, 1));
        timeBlockEditorLayout.getOrTextView().setOnClickListener(new ActionClickListener(timeBlockAdapter, this, 2));
        timeBlockEditorLayout.getRemoveImageView().setOnClickListener(new ActionClickListener(timeBlockAdapter, this, 3));
    }
}
