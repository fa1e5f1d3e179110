package io.leao.nap.view.recyclerview.util.manager;

import resources.StringResources;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.hilt.android.internal.managers.j_2;

import h0.c0_2;

import io.leao.nap.R;

public final class ExtraSpaceLinearLayoutManager extends LinearLayoutManager {
    public final int extraSpace;

    public ExtraSpaceLinearLayoutManager(j_2 context) {
        super(HORIZONTAL);
        // Read once at construction.
        extraSpace = StringResources.getDimensionPixelSize(context,
                R.dimen.extra_space_to_layout_tabs_recycler_view_child_item);
    }

    @Override
    public final void H0(c0_2 state, int[] extraLayoutSpace) {
        super.H0(state, extraLayoutSpace);

        // extraSpace must be non-zero, or the modulo throws. When the remainder is 0 or 1, both
        // entries grow by one.
        if (n % extraSpace < 2) {
            ++extraLayoutSpace[0];
            ++extraLayoutSpace[1];
        }
    }
}
