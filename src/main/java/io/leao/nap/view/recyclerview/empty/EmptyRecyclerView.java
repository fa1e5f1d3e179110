/*
 * Shows either its content or empty-state views depending on whether the adapter holds items.
 * setAdapter keeps dataObserver on the current adapter and runs updateEmptyState, which stores in
 * autoToggleEmpty whether the adapter is null or has no items. While that is set, onViewAdded and
 * onViewRemoved show content only if children exist. With items present, content stays on and
 * child changes are ignored.
 */
package io.leao.nap.view.recyclerview.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import h0.Y_2;

import io.leao.nap.view.recyclerview.RecyclerViewNap;

import java.util.HashSet;

/**
 * Shows or hides itself, its contentViews and its emptyViews from the adapter's item count and its
 * own child count.
 */
public final class EmptyRecyclerView extends RecyclerViewNap {

    /**
     * Item count that updateEmptyState counts as empty.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled from outside; views added here get no visibility update until setContentShown next
     * switches.
     */
    public final HashSet emptyViews;
    public final HashSet contentViews;
    public boolean isContentShown;
    /**
     * Given updateEmptyState; setAdapter registers it only on the current adapter.
     */
    public final Y_2 dataObserver;
    public boolean autoToggleEmpty;

    public EmptyRecyclerView(Context context,  AttributeSet attr) {
        super(context, attr);

        // Starts gone, which matches isContentShown starting false.
        setVisibility(GONE);

        this.emptyViews = new HashSet<>();
        this.contentViews = new HashSet<>();

        this.dataObserver = new Y_2(6, this::updateEmptyState);
        // Equals the value a null adapter gives, so a first null or empty adapter is a no-op and
        // the view stays gone.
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

        // Runs only when emptiness flips. From 0 to 7 items content shows and the flag clears;
        // from 7 back to 0 content stays only while child views remain.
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
     * No change means no work. True shows this view and contentViews and hides emptyViews; false
     * reverses all three.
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
        // Unregisters first, because after super.setAdapter getAdapter returns the new adapter.
        if (previousAdapter != null) {
            previousAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(adapter);

        RecyclerView.Adapter newAdapter = getAdapter();
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
        // The observer reports only later changes, so the present count is applied here.
        updateEmptyState();
    }
}
