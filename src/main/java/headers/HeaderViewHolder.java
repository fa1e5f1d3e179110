package headers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item of a HeaderRecyclerAdapter. header is its group's header; the other fields are filled by
 * the header list views on each frame (HeaderRecyclerView: baseY = top edge, top = bottom edge;
 * HeaderRecyclerView2: top and bottom edges) and by the adapter (h, the item id).
 */
public abstract class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderItemInfo header;
    /** True for the first item of its group, the one that has room for the header above it. */
    public boolean sticky;
    /** Item id of the bound position. */
    public long h = RecyclerView.NO_ID;

    public long groupId;
    public long headerId;
    public float headerHeight;
    public float baseY;
    public float top;
    public float bottom;
    public float alpha;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    public boolean getShowsHeader() {
        return sticky;
    }

    public void setShowsHeader(boolean showsHeader) {
        sticky = showsHeader;
    }
}
