package app.notify.util;

import io.leao.nap.R;

/**
 * The fallback icons of items' tabs: an item without an image shows the one its app's index picks
 * (index modulo the four).
 */
public final class NotificationColors {
    public static final NotificationColors PALETTE = new NotificationColors(new int[]{
            R.drawable.ic_item_color_0, R.drawable.ic_item_color_1, R.drawable.ic_item_color_2, R.drawable.ic_item_color_3});

    public final int[] colors;

    public NotificationColors(int[] colors) {
        this.colors = colors;
    }
}
