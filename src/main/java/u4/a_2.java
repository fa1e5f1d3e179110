package u4;

import android.app.Notification;
import android.os.Bundle;

import app.component.NotificationInfo;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values of a NotificationInfo read from its notification's extras: the text fields that
 * filter rules match (kinds 0, 1 and 4 to 7, null when absent) and the ids that the app's own
 * notifications carry (kind 2 the nap session "1____key", kind 3 the snooze group "9____key", -1
 * when absent), which FilterRule compares with its own.
 */
public final class a_2 implements Function0 {
    public final NotificationInfo info;
    public final int kind;

    public a_2(NotificationInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Bundle extras = ((Notification) info.notification).extras;
        switch (kind) {
            case 0:
                return text(extras, Notification.EXTRA_BIG_TEXT);
            case 1:
                return text(extras, Notification.EXTRA_INFO_TEXT);
            case 2:
                return Long.valueOf(extras != null ? extras.getLong("1____key", -1L) : -1L);
            case 3:
                return Long.valueOf(extras != null ? extras.getLong("9____key", -1L) : -1L);
            case 4:
                return text(extras, Notification.EXTRA_SUB_TEXT);
            case 5:
                return text(extras, Notification.EXTRA_SUMMARY_TEXT);
            case 6:
                return text(extras, Notification.EXTRA_TEXT);
            default:
                return text(extras, Notification.EXTRA_TITLE);
        }
    }

    private static String text(Bundle extras, String key) {
        CharSequence value = extras != null ? extras.getCharSequence(key) : null;
        return value != null ? value.toString() : null;
    }
}
