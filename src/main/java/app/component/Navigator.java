package app.component;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The tab text color that TabLayout blends with the theme color: the theme's secondary text
 * color, resolved once and then shared.
 */
public final class Navigator {
    private Integer color;

    public int getColor(Context context) {
        if (color == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
            try {
                color = a.getColor(0, 0);
            } finally {
                a.recycle();
            }
        }
        return color;
    }
}
