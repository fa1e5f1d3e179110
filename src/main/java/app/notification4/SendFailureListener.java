/*
 * Completion callback used by NotificationPendingIntentHandler when it sends a launch intent; a
 * nonzero result code shows the long resource-not-available toast through the handler's context.
 */
package app.notification4;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import app.compat.TextUtilsKt;

import io.leao.nap.R;

public final class SendFailureListener implements PendingIntent.OnFinished {
    public final NotificationPendingIntentHandler handler;

    public SendFailureListener(NotificationPendingIntentHandler notificationPendingIntentHandler) {
        this.handler = notificationPendingIntentHandler;
    }

    @Override // android.app.PendingIntent.OnFinished
    public final void onSendFinished(PendingIntent pendingIntent, Intent intent, int i, String str, Bundle bundle) {
        // Zero counts as success and shows nothing.
        if (i != 0) {
            TextUtilsKt.showLongToast(this.handler.context, R.string.resource_not_available);
        }
    }
}
