/*
 * Horizontal linear layout manager that hands every smooth scroll request to one
 * BoundedSmoothScroller created with the manager.
 */
package io.leao.nap.view.recyclerview.util.manager;

import app.ui.scroll.BoundedSmoothScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.ContextWrapper;


public final class LinearDurationSmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public final BoundedSmoothScroller smoothScroller;

    public LinearDurationSmoothScrollLinearLayoutManager(ContextWrapper context) {
        super(context, HORIZONTAL, false);
        smoothScroller = new BoundedSmoothScroller(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView,
                         RecyclerView.State state,
                         int position) {
        // The same scroller instance is retargeted and started on each call instead of creating a
        // new one per request.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
