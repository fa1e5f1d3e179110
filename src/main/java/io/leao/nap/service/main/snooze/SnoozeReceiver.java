/*
 * Forwards every non-null broadcast to SnoozeForegroundIntentService by retargeting the same
 * intent, so the action and extras reach the service unchanged.
 */
package io.leao.nap.service.main.snooze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.compat.AppUtilsKt;

public final class SnoozeReceiver extends BroadcastReceiver {
    public static final int bitField0 = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        intent.setClass(context, SnoozeForegroundIntentService.class);
        AppUtilsKt.startServiceSafely(context, intent);
    }
}
