package io.leao.nap.service.nls.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast only. onReceive starts nothing and leaves the intent untouched.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // No work is done on this broadcast.
    }
}
