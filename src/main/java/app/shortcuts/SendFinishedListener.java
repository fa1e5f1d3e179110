package app.shortcuts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Result receiver of the legacy pin-shortcut broadcast (ShortcutHelper.requestPinShortcutCompat):
 * once the ordered broadcast has been delivered, the caller's IntentSender is fired.
 */
public final class SendFinishedListener extends BroadcastReceiver {
    public final int kind;
    public final IntentSender callback;

    public SendFinishedListener(int kind, IntentSender callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            callback.sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException ignored) {
            // The sender was cancelled; there is nobody left to tell.
        }
    }
}
