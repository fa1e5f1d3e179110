/*
 * Completion callback for sending a notification's content intent: it keeps the handler and key it
 * was built with, and when the send reports a nonzero result code it falls back to the handler's
 * launchApp for that key.
 */
package app.notification4;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import app.notification5.NotificationKey;

import kotlin.jvm.internal.Intrinsics;

public final class ContentIntentFinishedListener implements PendingIntent.OnFinished {
    public final NotificationKey openContentIntentInfo;
    public final NotificationPendingIntentHandler handler;

    /**
     * Only the key is null-checked; a null handler goes unnoticed until a nonzero result reaches
     * onSendFinished.
     */
    public ContentIntentFinishedListener(NotificationPendingIntentHandler notificationPendingIntentHandler, NotificationKey notificationKey) {
        Intrinsics.checkNotNullParameter(notificationKey, "openContentIntentInfo");
        this.handler = notificationPendingIntentHandler;
        this.openContentIntentInfo = notificationKey;
    }

    @Override // android.app.PendingIntent.OnFinished
    public final void onSendFinished(PendingIntent pendingIntent, Intent intent, int i, String str, Bundle bundle) {
        // A result code of 0 counts as success and does nothing.
        if (i != 0) {
            this.handler.launchApp(this.openContentIntentInfo);
        }
    }
}
