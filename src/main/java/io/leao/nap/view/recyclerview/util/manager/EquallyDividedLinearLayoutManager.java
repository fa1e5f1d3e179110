package io.leao.nap.view.recyclerview.util.manager;

import app.helpers2.AppUtils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class EquallyDividedLinearLayoutManager extends LinearLayoutManager {

    public EquallyDividedLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public final void Q(View child,
                        int widthUsed,
                        int heightUsed) {
        if (p == VERTICAL) {
            // The cross axis reports no used space, so the child may fill it.
            widthUsed = 0;
        } else {
            // The share is the padded extent divided by D(), raised to the child's minimum size.
            // Reporting extent minus share leaves exactly that share. For example, 1000 / 4 gives
            // 250, so 750 is reported as used.
            final int viewportWidth = n - G() - H();
            final int max = Math.max(AppUtils.roundFloatToInt((float) viewportWidth / getItemCount()),
                            child.getMinimumWidth());
            widthUsed = viewportWidth - max;
        }

        if (p == HORIZONTAL) {
            heightUsed = 0;
        } else {
            final int viewportWidth = o - I() - F();
            final int max = Math.max(AppUtils.roundFloatToInt((float) viewportWidth / getItemCount()),
                    child.getMinimumHeight());
            heightUsed = viewportWidth - max;
        }
        super.Q(child, widthUsed, heightUsed);
    }
}
