/*
 * Horizontal linear layout manager that reads a dimension resource at construction. When the view
 * width divided by that dimension leaves a remainder below 2, it adds one pixel of extra layout
 * space at both ends.
 */
package io.leao.nap.view.recyclerview.util.manager;

import app.resources.StringResources;

import androidx.recyclerview.widget.LinearLayoutManager;

import android.content.ContextWrapper;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.R;

public final class ExtraSpaceLinearLayoutManager extends LinearLayoutManager {
    public final int extraSpace;

    public ExtraSpaceLinearLayoutManager(android.content.Context context) {
        super(context, HORIZONTAL, false);
        extraSpace = StringResources.getDimensionPixelSize(context,
                R.dimen.extra_space_to_layout_tabs_recycler_view_child_item);
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);

        // E.g. width 1081 with extraSpace 20 leaves 1, so both entries grow by one; 1085 leaves 5
        // and nothing changes.
        if (getWidth() % extraSpace < 2) {
            ++extraLayoutSpace[0];
            ++extraLayoutSpace[1];
        }
    }
}
