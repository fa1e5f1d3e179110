/*
 * Callbacks for a Notification2's read state changing, with its DateFormatStyle, and for changes
 * to its muted or silent flag.
 */
package app.notify.callback;

import app.episodes.Notification2;

import swipe.DateFormatStyle;

public interface NotificationStateListener {
    void onReadStateChanged(Notification2 item, DateFormatStyle editor);
    void onMutedChanged(Notification2 model, boolean label);
    void onSilentChanged(Notification2 model, boolean label);
}
