/*
 * A progress bar that vertically centers a progress drawable taller than the view. The same bounds
 * are applied when the size changes and when a new drawable is set, so the drawable ends up
 * centered in whichever order these happen.
 */
package io.leao.nap.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public final class ProgressBarCompat extends ProgressBar {
    public ProgressBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle, 0);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        Drawable d = getProgressDrawable();
        // A missing drawable, a zero size, or a drawable no taller than the view keeps the bounds
        // the superclass set.
        if (d != null && w != 0 && h != 0) {
            int dh = d.getIntrinsicHeight();
            // Centers a drawable taller than the view vertically.
            if (h < dh) {
                // The overflow is split evenly: view height 4 and drawable height 12 give offset
                // -4 and bounds from -4 to 8.
                int offsetY = -((dh - h) / 2);
                d.setBounds(0, offsetY, w, dh + offsetY);
            }
        }
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        super.setProgressDrawable(d);
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0, so the bounds are left for onSizeChanged to apply.
        if (d != null && w != 0 && h != 0) {
            int dh = d.getIntrinsicHeight();
            if (h < dh) {
                int offsetY = -((dh - h) / 2);
                d.setBounds(0, offsetY, w, dh + offsetY);
            }
        }
    }
}
