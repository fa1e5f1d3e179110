/*
 * Centers the content within maxContentWidth by setting equal left and right padding before each
 * measure.
 */
package io.leao.nap.view.recyclerview;

import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class TabHostRecyclerView extends RecyclerViewNap {

    public int maxContentWidth;

    public TabHostRecyclerView(Context context, AttributeSet attr) {
        super(context, attr);
        if (attr != null) {
            TypedArray ar = context.obtainStyledAttributes(attr, StyleableIds.TabHostRecyclerView, 0, 0);
            try {
                // A missing attribute leaves 0, which turns the width cap off.
                this.maxContentWidth = ar.getDimensionPixelSize(0, this.maxContentWidth);
            } finally {
                ar.recycle();
            }
        }
        setClipToPadding(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int paddingH = 0;
        int width = View.getDefaultSize(0, widthMeasureSpec);
        if (this.maxContentWidth > 0 && width >= this.maxContentWidth) {
            // Width 1000 with maxContentWidth 600 gives 200 on each side. A narrower width, an
            // unspecified spec (size 0) or a cap of 0 gives 0, which also clears padding left from
            // an earlier measure.
            paddingH = (int) ((width - this.maxContentWidth) / 2.0f);
        }

        setPadding(paddingH, getPaddingTop(), paddingH, getPaddingBottom());

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
