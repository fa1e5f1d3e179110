package headers;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import recycler.AttachedRecyclerHelper;

/**
 * Adapter whose items are grouped by header id. Items with the same header id share one header
 * holder, made and bound here; the header list views draw it pinned over the list.
 */
public abstract class HeaderRecyclerAdapter extends AttachedRecyclerHelper {
    /** One header per header id. */
    public final LongSparseArray<HeaderItemInfo> headers = new LongSparseArray<>();
    /** Parent for new header views: the list that last asked for an item view. */
    public ViewGroup parent;

    public abstract long getHeaderId(int position);

    public abstract HeaderViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItem(HeaderViewHolder holder, int position);

    public abstract HeaderItemInfo onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeader(HeaderItemInfo holder, int position, long headerId);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Gives the item its group's header, made on first use. The header is bound again when the
     * first item of its group is bound, and its snapshot is then drawn again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        holder.h = getItemId(position);
        long headerId = getHeaderId(position);
        HeaderItemInfo header = headers.get(headerId);
        boolean first = position == 0 || getHeaderId(position - 1) != headerId;
        if (header == null) {
            header = onCreateHeaderViewHolder(parent != null ? parent : recyclerView);
            header.groupId = headerId;
            headers.put(headerId, header);
            first = true;
        }
        if (first) {
            onBindHeader(header, position, headerId);
            header.snapshot.valid = false;
        }
        holder.header = header;
        onBindItem(holder, position);
    }

    /** Drops a recycled item's header, so a holder waiting for reuse draws none. */
    public void releaseHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).header = null;
        }
    }
}
