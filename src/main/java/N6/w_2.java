package N6;

import android.service.notification.StatusBarNotification;

import java.util.Comparator;

/**
 * Comparator chosen by kind. Kind 1 orders status bar notifications by post time, oldest first
 * (the order in which the listener sends its active notifications to the main process). Kind 8
 * orders the filter rule words (TreeMap keys of FilterSettings) as strings. Kinds 5 and 6 order
 * the colours of ColorPalette's two accent lists by hue, ascending, as ColorLookup's hue search
 * needs them.
 */
public final class w_2 implements Comparator {
    public final int kind;

    public w_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 8) {
            return ((String) a).compareTo((String) b);
        }
        if (kind == 5 || kind == 6) {
            return Float.compare(hue((Integer) a), hue((Integer) b));
        }
        return Long.compare(((StatusBarNotification) a).getPostTime(), ((StatusBarNotification) b).getPostTime());
    }

    private static float hue(int color) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        return hsl[0];
    }
}
