/*
 * A frame layout whose width is capped by maxWidth, read in pixels from styled attribute index 0.
 * onMeasure applies the cap by shrinking the incoming width spec. The default of -1 means no cap.
 */
package io.leao.nap.view;

import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MaxWidthFrameLayout extends FrameLayout {
    public int maxWidth = -1;

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxWidthFrameLayout, 0, 0);
            try {
                setMaxWidth(a.getDimensionPixelSize(0, this.maxWidth));
            } finally {
                a.recycle();
            }
        }
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // Mode 0 and a negative maxWidth pass the spec through; otherwise the size becomes
        // min(maxWidth, spec size) with the same mode, e.g. 600 and 1000 give 600.
        if (widthMode != 0 && this.maxWidth >= 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(this.maxWidth, View.MeasureSpec.getSize(widthMeasureSpec)), widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setMaxWidth(int maxWidth) {
        // Only a changed value triggers requestLayout.
        if (this.maxWidth != maxWidth) {
            this.maxWidth = maxWidth;
            requestLayout();
        }
    }
}
