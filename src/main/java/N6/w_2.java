package N6;

import android.service.notification.StatusBarNotification;

import java.util.Comparator;

/**
 * Comparator chosen by kind. Kind 1 orders status bar notifications by post time, oldest first
 * (the order in which the listener sends its active notifications to the main process). Kind 8
 * orders the filter rule words (TreeMap keys of FilterSettings) as strings.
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
        return Long.compare(((StatusBarNotification) a).getPostTime(), ((StatusBarNotification) b).getPostTime());
    }
}
