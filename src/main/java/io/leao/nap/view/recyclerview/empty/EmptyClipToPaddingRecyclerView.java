/*
 * Switches between content and empty-state views from the adapter's item count. setAdapter keeps
 * dataObserver on the current adapter and runs updateEmptyState, which records in autoToggleEmpty
 * whether the adapter is null or empty. While it is set, each child added or removed re-decides
 * visibility from the child count. With items present, content is forced on and child changes are
 * ignored.
 */
package io.leao.nap.view.recyclerview.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import h0.Y_2;

import java.util.HashSet;

import cliptopadding.NapplicationListSettings;

/**
 * Shows or hides itself, its contentViews and its emptyViews from the adapter's item count and its
 * own child count.
 */
public final class EmptyClipToPaddingRecyclerView extends NapplicationListSettings {

    /**
     * Item count that updateEmptyState treats as empty.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Supplied by outside code; views put here are only updated on the next change in
     * setContentShown.
     */
    public final HashSet emptyViews;
    public final HashSet contentViews;
    public boolean isContentShown;

    /**
     * Handed updateEmptyState and registered only on whichever adapter setAdapter installed last.
     */
    public final Y_2 dataObserver;
    /**
     * Begins true, matching a null adapter, so setting a null or empty adapter first is a no-op
     * and the view stays gone.
     */
    public boolean autoToggleEmpty;

    public EmptyClipToPaddingRecyclerView(Context context,  AttributeSet attr) {
        super(context, attr);

        // Starts gone, which matches the initial false isContentShown.
        setVisibility(GONE);

        this.emptyViews = new HashSet<>();
        this.contentViews = new HashSet<>();

        this.dataObserver = new Y_2(3, this::updateEmptyState);
        this.autoToggleEmpty = true;
    }

    public final void updateEmptyState() {
        boolean z;
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == DEFAULT_VALUE) {
            z = true;
        } else {
            z = false;
        }

        // Only a flip in emptiness does anything. From 0 to 3 items the flag clears and content
        // shows; from 3 back to 0 content stays only while children are still attached.
        if (this.autoToggleEmpty != z) {
            this.autoToggleEmpty = z;
            if (z) {
                z = getChildCount() > 0;

                setContentShown(z);
                return;
            } else {
                setContentShown(true);
                return;
            }
        }
    }

    /**
     * An unchanged state is ignored. True shows this view and contentViews and hides emptyViews;
     * false does the opposite.
     */
    public final void setContentShown(boolean shown) {
        if (this.isContentShown != shown) {
            this.isContentShown = shown;
            setVisibility(shown ? VISIBLE : GONE);
            for (View v : (HashSet<View>) contentViews) {
                v.setVisibility(shown ? VISIBLE : GONE);
            }
            for (View v : (HashSet<View>) emptyViews) {
                v.setVisibility(shown ? GONE : VISIBLE);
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
        // Must run before super.setAdapter, which makes getAdapter return the new adapter.
        RecyclerView.Adapter previousAdapter = getAdapter();
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);

        RecyclerView.Adapter newAdapter = getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
        // Syncs with the current item count now, since the observer only reports later changes.
        updateEmptyState();
    }
}
