/*
 * Drives content and empty-state visibility from the adapter's item count and the child count.
 * setAdapter moves dataObserver to each new adapter and calls updateEmptyState, which stores in
 * autoToggleEmpty whether the adapter is null or has no items. While that flag holds, onViewAdded
 * and onViewRemoved show content only when child views exist. Once items arrive, content is shown
 * and child changes no longer matter.
 */
package io.leao.nap.view.recyclerview.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import h0.Y_2;

import java.util.HashSet;

import ui.swipe.header.HeaderRecyclerView2;

/**
 * Shows or hides itself, its contentViews and its emptyViews from the adapter's item count and its
 * own child count.
 */
public final class EmptyHeaderOffsetRecyclerView extends HeaderRecyclerView2 {

    /**
     * Item count that updateEmptyState counts as empty.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled from outside; a view added after a switch keeps its own visibility until the next
     * switch.
     */
    public final HashSet emptyViews;
    public final HashSet contentViews;
    public boolean isContentShown;
    /**
     * Given updateEmptyState; setAdapter keeps it registered on the current adapter only.
     */
    public final Y_2 dataObserver;
    public boolean autoToggleEmpty;

    public EmptyHeaderOffsetRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        // Starts gone so that it matches isContentShown starting false.
        setVisibility(GONE);
        this.emptyViews = new HashSet<>();
        this.contentViews = new HashSet<>();
        this.dataObserver = new Y_2(4, this::updateEmptyState);
        // True matches what a null adapter yields, so an initial null or empty adapter triggers no
        // change and the view remains gone.
        this.autoToggleEmpty = true;
    }

    /**
     * An unchanged state is a no-op. True makes this view and contentViews visible and emptyViews
     * gone; false reverses them.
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
        RecyclerView.Adapter previousAdapter = getAdapter();
        // Done before super.setAdapter, after which getAdapter already returns the new adapter.
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);

        RecyclerView.Adapter newAdapter = getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
        // The observer reacts only to later data changes, so the present count is checked here.
        updateEmptyState();
    }

    public final void updateEmptyState() {
        RecyclerView.Adapter adapter = getAdapter();
        boolean z = adapter == null || adapter.getItemCount() == DEFAULT_VALUE;
        // Nothing happens unless emptiness flips. Going from 0 to 4 items clears the flag and
        // shows content; going back to 0 shows content only while child views are still present.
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
}
