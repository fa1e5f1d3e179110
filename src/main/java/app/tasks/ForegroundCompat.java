package app.tasks;

import android.app.Service;

/** stopForeground with the API 24 flag form, removing the notification. */
public final class ForegroundCompat {
    private ForegroundCompat() {
    }

    public static void stopForeground(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
