/*
 * A NestedScrollView whose requestChildFocus override does nothing.
 */
package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class FocuslessNestedScrollView extends NestedScrollView {
    public FocuslessNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Not calling super skips NestedScrollView's handling of a focused child, including scrolling
     * it into view, and stops passing the request up.
     */
    @Override // androidx.core.widget.NestedScrollView, android.view.ViewParent
    public final void requestChildFocus(View child, View focused) {
    }
}
