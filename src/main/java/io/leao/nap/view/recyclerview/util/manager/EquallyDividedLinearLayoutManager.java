/*
 * Sizes every child of a linear list to an equal share of the viewport along the scroll axis, but
 * never below the child's minimum size; along the cross axis the child gets the whole viewport.
 */
package io.leao.nap.view.recyclerview.util.manager;

import app.helpers2.AppUtils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class EquallyDividedLinearLayoutManager extends LinearLayoutManager {

    public EquallyDividedLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public final void measureChildWithMargins(View child,
                        int widthUsed,
                        int heightUsed) {
        if (getOrientation() == VERTICAL) {
            // Vertical lists give children the full width.
            widthUsed = 0;
        } else {
            // Share is viewport divided by item count, e.g. 1000 px over 4 items gives 250;
            // widthUsed is set so exactly that share remains for the child.
            final int viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            final int max = Math.max(AppUtils.roundFloatToInt((float) viewportWidth / getItemCount()),
                            child.getMinimumWidth());
            widthUsed = viewportWidth - max;
        }

        if (getOrientation() == HORIZONTAL) {
            heightUsed = 0;
        } else {
            // The same split, applied to the height for vertical lists.
            final int viewportWidth = getHeight() - getPaddingTop() - getPaddingBottom();
            final int max = Math.max(AppUtils.roundFloatToInt((float) viewportWidth / getItemCount()),
                    child.getMinimumHeight());
            heightUsed = viewportWidth - max;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
