/*
 * Decides whether content or empty-state views show from the adapter's item count and this view's
 * children. setAdapter keeps dataObserver on the current adapter and calls updateEmptyState, which
 * writes into autoToggleEmpty whether the adapter is null or empty. While that is true, adding or
 * removing a child re-checks the child count. When the adapter has items, content is forced on and
 * child changes are ignored.
 */
package io.leao.nap.view.recyclerview.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import h0.Y_2;

import io.leao.nap.view.recyclerview.header.HeaderRecyclerView;

import java.util.HashSet;

/**
 * Shows or hides itself, its contentViews and its emptyViews from the adapter's item count and its
 * own child count.
 */
public final class EmptyHeaderRecyclerView extends HeaderRecyclerView {

    /**
     * Item count that updateEmptyState treats as empty.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Populated by outside code; setContentShown only touches these views when the state actually
     * switches.
     */
    public final HashSet emptyViews;
    public final HashSet contentViews;
    public boolean isContentShown;
    /**
     * Given updateEmptyState and kept registered on the latest adapter only by setAdapter.
     */
    public final Y_2 dataObserver;
    public boolean autoToggleEmpty;

    public EmptyHeaderRecyclerView(Context context,  AttributeSet attr) {
        super(context, attr);

        // Starts gone, matching the false initial isContentShown.
        setVisibility(GONE);

        this.emptyViews = new HashSet<>();
        this.contentViews = new HashSet<>();
        this.dataObserver = new Y_2(5, this::updateEmptyState);
        // Matches the value a null adapter produces, so a first null or empty adapter changes
        // nothing and the view stays gone.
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

        // Only a flip matters. From 0 to 2 items, content is shown and the flag clears; from 2
        // back to 0, content remains only while children are attached.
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
     * false reverses that.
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
        RecyclerView.Adapter previousAdapter = getAdapter();
        // Has to happen before super.setAdapter replaces what getAdapter returns.
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);

        RecyclerView.Adapter newAdapter = getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
        // Checks the current count now, since the observer fires only on later changes.
        updateEmptyState();
    }
}
