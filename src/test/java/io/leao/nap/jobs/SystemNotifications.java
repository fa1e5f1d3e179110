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
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                listener.onNotificationPosted(sbn, listener.getCurrentRanking());
                return sbn;
            }
        }
        throw new AssertionError(key);
    }
}
