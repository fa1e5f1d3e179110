/*
 * Asks the launcher to pin a shortcut, but only when pinning was found to be supported at
 * construction. On API 25 and up it first scans the shortcuts already pinned. If the request's id
 * is among them, the pin request goes out with no callback. Otherwise a broadcast PendingIntent
 * aimed at ShortcutPinnedReceiver, carrying the short label, becomes the callback. The state
 * object starts with requestId -1.
 */
package app.shortcut;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.os.Build;

import app.compat.NotificationSettings;
import app.compat.TextUtilsKt;
import entry.LogTag;
import app.logging.Logger2;
import app.shortcuts.ShortcutHelper;

import io.leao.nap.NapApp;
import io.leao.nap.shortcut.ShortcutPinnedReceiver;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutPinner {

    public final NapApp        app;
    public final SharedPreferences    prefs;
    public final boolean              supported;
    public final ShortcutRequest      state;

    public ShortcutPinner(NapApp context, SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.app       = context;
        this.prefs     = prefs;
        // Checked once here; requestPin returns at once whenever this was false, so support is
        // never re-checked per request.
        this.supported = ShortcutHelper.isPinShortcutSupported(context);
        ShortcutRequest request = new ShortcutRequest();
        request.requestId = -1L;
        this.state = request;
    }

    public final void requestPin(app.shortcuts.ShortcutInfo request) {
        if (!supported) return;
        PendingIntent callback;
        boolean alreadyPinned = false;
        // Below API 25 the pinned list is never queried, so alreadyPinned stays false and a
        // callback is always built.
        if (Build.VERSION.SDK_INT >= 25 /* N_MR1 */) {
            List<ShortcutInfo> pinned = NotificationSettings.getShortcutManager(this.app)
                    .getPinnedShortcuts();
            if (!pinned.isEmpty()) {
                Iterator<ShortcutInfo> iterator = pinned.iterator();
                while (iterator.hasNext()) {
                    // Shortcuts match by id alone, and the first equal id ends the scan.
                    if (Intrinsics.areEqual(iterator.next().getId(), request.id)) {
                        alreadyPinned = true;
                        break;
                    }
                }
            }
        }
        if (alreadyPinned) {
            // Already pinned: request without a callback.
            callback = null;
        } else {
            // The receiver gets the request's shortLabel as an extra; request code 0 is the same
            // for every shortcut.
            Intent intent = new Intent(this.app, ShortcutPinnedReceiver.class)
                    .putExtra("21____key", (CharSequence) request.shortLabel);
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            callback = PendingIntent.getBroadcast(this.app, 0, intent, 201326592);
        }
        try {
            // When the shortcut is already pinned, a null IntentSender is passed, so no callback
            // fires.
            ShortcutHelper.requestPinShortcutCompat(this.app, request,
                    callback != null ? callback.getIntentSender() : null);
        } catch (IllegalArgumentException ignored) {
            // An IllegalArgumentException is shown to the user as a long toast. Any other
            // exception is only logged, and the method returns normally.
            TextUtilsKt.showLongToast(this.app, 2131886801);
        } catch (Exception e) {
            LogTag lt = NapApp.entryPoint;
            Logger2.log(8, e, null, 4);
        }
    }
}
