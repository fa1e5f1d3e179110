/*
 * Pairs one OffsetToolbar child with the visible child whose subtree holds an OffsetRecyclerView
 * under android.R.id.list. addView keeps the toolbar as the last child, and onMeasure finds the
 * recycler child and hands its recycler to the toolbar. onViewRemoved drops the link when either
 * side leaves. The toolbar and recyclerChild fields carry that pairing between these calls.
 */
package io.leao.nap.view.offset;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.overscroll.OffsetRecyclerView;

public final class OffsetToolbarRecyclerViewManagerLayout extends FrameLayout {

    public OffsetToolbar toolbar;

    public View recyclerChild;

    public OffsetToolbarRecyclerViewManagerLayout(Context context, AttributeSet attr) {
        super(context, attr);

        if (Build.VERSION.SDK_INT < 23) {
            setClipChildren(false);
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The toolbar is always kept as the last (topmost) child.
        if (child instanceof OffsetToolbar) {
            this.toolbar = (OffsetToolbar) child;
            index = getChildCount();
        } else if (index < 0 && this.toolbar != null) {
            // Children added without an index go just below the toolbar. Without a toolbar the
            // index stays -1, which appends.
            index = getChildCount() - 1;
        }
        super.addView(child, index, params);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        OffsetToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            View recyclerChild = this.recyclerChild;
            if (recyclerChild == null || recyclerChild.getVisibility() != View.VISIBLE) {
                // The search runs only when no recycler child is cached or the cached one is not
                // visible. The last child is skipped because addView keeps the toolbar there; with
                // children [gone placeholder, visible list container, toolbar], the list container
                // is chosen.
                int count = getChildCount() - 1;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == VISIBLE) {
                        // findViewById also checks the child itself, so the recycler may be a
                        // direct child or nested inside one.
                        View recyclerView = child.findViewById(android.R.id.list);
                        if (recyclerView instanceof OffsetRecyclerView) {
                            this.recyclerChild = child;
                            toolbar.setOffsetRecyclerView((OffsetRecyclerView) recyclerView);
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                            return;
                        }
                    }
                }
                // With no visible candidate, the toolbar stays detached until a later measure
                // finds one.
                this.recyclerChild = null;
                toolbar.setOffsetRecyclerView(null);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);

        if (child == this.toolbar) {
            this.toolbar.setOffsetRecyclerView(null);
            this.toolbar = null;
            this.recyclerChild = null;
            return;
        }

        // Clearing the cache makes the next onMeasure search again.
        if (child == this.recyclerChild) {
            this.recyclerChild = null;
            OffsetToolbar toolbar = this.toolbar;
            if (toolbar != null) toolbar.setOffsetRecyclerView(null);
        }
    }

}
