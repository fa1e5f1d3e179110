/*
 * Wraps the ShortcutManager and owns a kind-0 DeferredAction bound to this reporter. When that
 * task runs, it reads lastId: -1 reports nothing, 1 reports "all", and any other id reports
 * "feed#" plus the id.
 */
package app.shortcut;

import android.content.pm.ShortcutManager;
import android.os.Handler;

import app.compat.NotificationSettings;

import io.leao.nap.NapApp;

import kotlin.jvm.internal.Intrinsics;

/** Reports shortcut usage to the ShortcutManager. */
public final class ShortcutReporter {

    public final Handler   handler;
    public final ShortcutManager shortcutManager;
    public long                   lastId;
    public final DeferredAction task;

    public ShortcutReporter(NapApp context, Handler handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.handler  = handler;
        this.shortcutManager = NotificationSettings.getShortcutManager(context);
        // -1 means there is no pending shortcut use to report.
        this.lastId   = -1L;
        this.task     = new DeferredAction(0, this);
    }

    public final void reportUsed(String shortcutId) {
        Intrinsics.checkNotNullParameter(shortcutId, "shortcutId");
        this.shortcutManager.reportShortcutUsed(shortcutId);
    }
}
