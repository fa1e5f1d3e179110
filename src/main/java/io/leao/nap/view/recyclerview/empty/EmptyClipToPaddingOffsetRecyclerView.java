/*
 * Switches between content and empty-state views depending on whether the adapter has items.
 * setAdapter moves dataObserver to the new adapter and calls updateEmptyState, which sets
 * autoToggleEmpty when the adapter is null or has no items. While that flag is set, child
 * additions and removals show the content only if child views exist. Once the adapter has items,
 * the content stays shown and child changes are ignored.
 */
package io.leao.nap.view.recyclerview.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import h0.Y_2;

import java.util.HashSet;

import app.overscroll.OffsetRecyclerView;

/**
 * Shows or hides itself, its contentViews and its emptyViews from the adapter's item count and its
 * own child count.
 */
public final class EmptyClipToPaddingOffsetRecyclerView extends OffsetRecyclerView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled by outside code; a view added here gets no visibility change until the next switch in
     * setContentShown.
     */
    public final HashSet emptyViews;
    public final HashSet contentViews;
    public boolean isContentShown;
    /**
     * Handed updateEmptyState; setAdapter keeps it registered only on the current adapter.
     */
    public final Y_2 dataObserver;
    /**
     * Starts true, the same value a null adapter gives, so an initial null or empty adapter
     * changes nothing and the view stays gone.
     */
    public boolean autoToggleEmpty;

    public EmptyClipToPaddingOffsetRecyclerView(Context context, AttributeSet attr) {
        super(context, attr, 0);

        // Starts gone, matching isContentShown being false.
        setVisibility(GONE);

        this.emptyViews = new HashSet<>();
        this.contentViews = new HashSet<>();
        this.dataObserver = new Y_2(2, this::updateEmptyState);
        this.autoToggleEmpty = true;

    }

    public final void updateEmptyState() {
        RecyclerView.Adapter adapter = getAdapter();
        boolean z = adapter == null || adapter.getItemCount() == 0;
        // Acts only when emptiness flips. For example, an adapter going from 0 to 5 items clears
        // the flag and shows content; going back to 0 keeps content shown only while child views
        // remain.
        if (this.autoToggleEmpty != z) {
            this.autoToggleEmpty = z;
            boolean z2;
            if (z) {
                if (getChildCount() > 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                setContentShown(z2);
            } else {
                setContentShown(true);
            }
        }
    }

    /**
     * Does nothing when the state is unchanged. True makes this view and contentViews visible and
     * emptyViews gone; false reverses all three.
     */
    public final void setContentShown(boolean shown) {
        if (this.isContentShown != shown) {
            this.isContentShown = shown;
            setVisibility(shown ? VISIBLE : GONE);
            Iterable views = this.contentViews;
            for (Object element : views) {
                View v = (View) element;
                v.setVisibility(shown ? VISIBLE : GONE);
            }
            views = this.emptyViews;
            for (Object element2 : views) {
                View v2 = (View) element2;
                v2.setVisibility(shown ? GONE : VISIBLE);
            }
        }
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        if (this.autoToggleEmpty) {
            setContentShown(getChildCount() > 0);
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (this.autoToggleEmpty) {
            setContentShown(getChildCount() > 0);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregisters before super.setAdapter, because afterwards getAdapter returns the new
        // adapter.
        RecyclerView.Adapter previousAdapter = getAdapter();
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);

        RecyclerView.Adapter newAdapter = getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
        // The observer only reports later changes, so the current item count is checked now.
        updateEmptyState();
    }
}
