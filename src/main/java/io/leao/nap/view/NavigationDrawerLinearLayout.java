/*
 * A linear layout whose width is capped by a value computed once at construction. maxWidth is the
 * smaller of 320 dp and the shorter screen side minus a cached value from AppUtilsKt. onMeasure
 * applies it to the width spec.
 */
package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import app.compat.AppUtilsKt;

public final class NavigationDrawerLinearLayout extends LinearLayout {
    public final int maxWidth;

    public NavigationDrawerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float scale = metrics.density;
        int size = Math.min(metrics.widthPixels, metrics.heightPixels);
        Context viewContext = getContext();
        // With density 2.0, 320 dp rounds to 640; on a 1080 by 1920 screen with a cached value of
        // 112 the other bound is 968, so maxWidth is 640.
        this.maxWidth = Math.min((int) ((320 * scale) + 0.5f), size - AppUtilsKt.getCachedInt(viewContext));
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int unspecifiedMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // The incoming mode is kept and only the size is lowered to maxWidth.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(width, maxWidth), unspecifiedMode), heightMeasureSpec);
    }
}
