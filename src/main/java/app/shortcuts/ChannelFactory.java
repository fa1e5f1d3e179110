package app.shortcuts;

import android.app.NotificationChannel;

/**
 * Makes notification channels (API 26 and up). init has nothing to prepare: the channel needs no
 * shared state.
 */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static void init() {
    }

    public static NotificationChannel newChannel(String id, int importance, CharSequence name) {
        return new NotificationChannel(id, name, importance);
    }
}
