/*
 * A horizontal scroll view that consumes touches only when its child overflows. onMeasure records
 * that in scrollable on every measure pass. onTouchEvent still lets the superclass process every
 * event, but reports it as handled only when scrollable.
 */
package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public final class HorizontalScrollViewCompat extends HorizontalScrollView {
    public boolean scrollable;

    public HorizontalScrollViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child's measured width is read with its state bits; the mask 16777215 keeps
        // the size and the upper mask keeps the state.
        int childWithState = getChildAt(0).getMeasuredWidthAndState();
        // Scrollable when the child is wider than this view or was measured too small.
        this.scrollable = getMeasuredWidth() < (16777215 & childWithState) || (childWithState & (-16777216)) == 16777216;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        // Returning false when the content fits reports the event as unconsumed, even though the
        // superclass processed it.
        return this.scrollable;
    }
}
