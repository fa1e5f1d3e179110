package io.leao.nap.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import io.leao.nap.service.nls.listener.NotificationListener;

import org.robolectric.RuntimeEnvironment;

/** The system's part for the job tests: another app's notification is active, and the listener is told of it. */
final class SystemNotifications {

    private SystemNotifications() {
    }

    static StatusBarNotification post(NotificationListener listener, String pkg, int id, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).build();
        String key = shadowOf(listener).addActiveNotification(pkg, id, n);
        // The shadow keeps an earlier post under the same key too; the system's active one is the newest.
        StatusBarNotification[] active = listener.getActiveNotifications();
        for (int i = active.length - 1; i >= 0; i--) {
            if (active[i].getKey().equals(key)) {
                listener.onNotificationPosted(active[i], listener.getCurrentRanking());
                return active[i];
            }
        }
        throw new AssertionError(key);
    }
}
