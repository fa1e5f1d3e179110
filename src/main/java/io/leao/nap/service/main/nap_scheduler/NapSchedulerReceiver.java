/*
 * Forwards each non-null broadcast intent, keeping its action and extras, to
 * NapSchedulerForegroundMessageService through AppUtilsKt.startServiceSafely; null intents are
 * dropped.
 */
package io.leao.nap.service.main.nap_scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.compat.AppUtilsKt;

public final class NapSchedulerReceiver extends BroadcastReceiver {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        intent.setClass(context, NapSchedulerForegroundMessageService.class);
        AppUtilsKt.startServiceSafely(context, intent);
    }
}
