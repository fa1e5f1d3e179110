/*
 * A divider view whose background is the theme's listDivider drawable, falling back to a bundled
 * drawable when the theme gives none. The resolved drawable is cached by attribute in a
 * SparseArray held by the app component's view delegate. onMeasure gives a dimension whose layout
 * param is -2 the suggested minimum size instead of the spec size.
 */
package io.leao.nap.view;

import app.shortcuts.ShortcutHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.layout.ViewDelegate;

import io.leao.nap.R;

import app.component.AppComponent;
import app.component.AppComponentFinder;

public final class ListDivider extends View {
    public ListDivider(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewDelegate viewDelegate = ((AppComponent) AppComponentFinder.INSTANCE.find(context)).viewDelegate;
        // The delegate's wrapped object is used as a SparseArray keyed by attribute id.
        SparseArray drawables = (SparseArray) viewDelegate.wrapped;
        // Theme drawables are cached by attribute.
        Object cached;
        // indexOfKey rather than a null check means a null drawable is cached too and is not
        // resolved again.
        if (drawables.indexOfKey(android.R.attr.listDivider) >= 0) {
            cached = drawables.get(android.R.attr.listDivider);
        } else {
            Drawable themeDrawable = ShortcutHelper.resolveDrawable(context, android.R.attr.listDivider);
            drawables.put(android.R.attr.listDivider, themeDrawable);
            cached = themeDrawable;
        }
        Drawable drawable = (Drawable) cached;
        // A null cached drawable falls back to divider_horizontal.
        setBackground(drawable == null ? context.getDrawable(R.drawable.divider_horizontal) : drawable);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int widthLp = lp.width;
        int heightLp = lp.height;
        // A width param of -2 takes the suggested minimum width, which includes the background's
        // minimum, while height follows the spec; a height param of -2 is handled the other way
        // round, and other params use the default measure.
        if (widthLp == -2) {
            setMeasuredDimension(getSuggestedMinimumWidth(), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else if (heightLp == -2) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getSuggestedMinimumHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
