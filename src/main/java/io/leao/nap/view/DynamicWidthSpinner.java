package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.widget.SimpleSpinner;

/**
 * Spinner whose width follows the item shown, not the widest item of its adapter (the layouts'
 * filter, repeat and snooze time spinners). A fixed width is kept as given.
 */
public final class DynamicWidthSpinner extends SimpleSpinner {

    public DynamicWidthSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        View selected = getSelectedView();
        if (selected == null) {
            return;
        }
        int width = selected.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
    }
}
