package io.leao.nap.view.recyclerview.util.manager;

import app.ui.scroll.BoundedSmoothScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.j_2;

import h0.c0_2;

public final class LinearDurationSmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public final BoundedSmoothScroller smoothScroller;

    public LinearDurationSmoothScrollLinearLayoutManager(j_2 context) {
        super(HORIZONTAL);
        // One scroller is made per manager and reused for every request.
        smoothScroller = new BoundedSmoothScroller(context);
    }

    @Override
    public final void E0(RecyclerView recyclerView,
                         c0_2 state,
                         int position) {
        // The target is stored on the shared scroller before it starts, so a later request
        // overwrites an earlier target.
        smoothScroller.a = position;
        F0(smoothScroller);
    }
}
