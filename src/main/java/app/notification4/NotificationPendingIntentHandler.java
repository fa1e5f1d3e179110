/*
 * Keeps notification content intents under increasing long ids and opens apps on request.
 * registerPendingIntent hands out the next id and stores the notification key with its intent;
 * launchApp checks an id against that table, reports tracked ids over IPC, then launches the
 * package named by the key's tag and shows a toast for the outcome.
 */
package app.notification4;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.util.LongSparseArray;

import io.leao.nap.NapApp;
import io.leao.nap.R;

import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;

import app.ipc.IIpcServiceMain;
import app.ipc.IpcServiceConnector;

import app.notification5.NotificationKey;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPendingIntentHandler {
    public final NapApp context;
    public final IpcServiceConnector ipcClientNls;
    /**
     * Starts at Long.MIN_VALUE, which registerPendingIntent also returns for a notification with
     * no intent, so the first real id is Long.MIN_VALUE + 1.
     */
    public long lastId;
    public final LongSparseArray pendingIntents;
    public final SendFailureListener finishedListener = new SendFailureListener(this);

    public NotificationPendingIntentHandler(NapApp napApp, IpcServiceConnector ipcServiceConnector) {
        Intrinsics.checkNotNullParameter(napApp, "context");
        Intrinsics.checkNotNullParameter(ipcServiceConnector, "ipcClientNls");
        this.context = napApp;
        this.ipcClientNls = ipcServiceConnector;
        this.pendingIntents = new LongSparseArray();
        this.lastId = Long.MIN_VALUE;
    }

    public final synchronized void launchApp(NotificationKey notificationKey) {
        boolean tracked = false;
        // LongSparseArray keeps its keys sorted, so keyAt(0) is the smallest stored id. Only ids
        // at or above it count as tracked.
        if (this.pendingIntents.size() > 0 && notificationKey.updatedAt >= this.pendingIntents.keyAt(0)) {
            // Long.MIN_VALUE is always below keyAt(0), so a notification without an intent is
            // never tracked. The entry is dropped only if it still belongs to the same key, yet
            // tracked stays true when it is missing or belongs to another key.
            Pair notificationEntry = (Pair) this.pendingIntents.get(notificationKey.updatedAt);
            if (notificationEntry != null && Intrinsics.areEqual(notificationEntry.getFirst(), notificationKey.key)) {
                this.pendingIntents.remove(notificationKey.updatedAt);
            }
            tracked = true;
        }
        if (tracked) {
            IpcServiceConnector ipcServiceConnector = this.ipcClientNls;
            // A RemoteException clears serviceProxy only if it still holds the proxy that failed,
            // so a proxy reconnected in the meantime is kept.
            ipcServiceConnector.getClass();
            IIpcServiceMain iIpcServiceMain = ipcServiceConnector.serviceProxy;
            if (iIpcServiceMain != null) {
                try {
                    iIpcServiceMain.setUpdate(notificationKey);
                } catch (RemoteException e) {
                    if (Intrinsics.areEqual(ipcServiceConnector.serviceProxy, iIpcServiceMain)) {
                        ipcServiceConnector.serviceProxy = null;
                    }
                }
            }
        }
        // The key's tag is used as the package name, and this launch runs whether or not the id
        // was tracked.
        String str = notificationKey.tag;
        PendingIntent pendingIntent = null;
        Intent launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage(str);
        if (launchIntentForPackage != null) {
            pendingIntent = AppUtilsKt.getSafePendingIntent(launchIntentForPackage, this.context);
        }
        // A missing launch intent, a null from getSafePendingIntent and a cancelled intent all
        // give the same toast; the launch toast appears only for tracked ids.
        if (pendingIntent == null) {
            TextUtilsKt.showLongToast(this.context, R.string.resource_not_available);
        } else {
            try {
                AppUtilsKt.sendPendingIntent(pendingIntent, this.context, this.finishedListener);
                if (tracked) {
                    TextUtilsKt.showLongToast(this.context, R.string.notify_launch_app);
                }
            } catch (PendingIntent.CanceledException e) {
                TextUtilsKt.showLongToast(this.context, R.string.resource_not_available);
            }
        }
    }

    public final synchronized long registerPendingIntent(StatusBarNotification statusBarNotification) {
        PendingIntent pendingIntent;
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbno");
        pendingIntent = statusBarNotification.getNotification().contentIntent;
        if (pendingIntent == null) {
            return Long.MIN_VALUE;
        }
        // Ids grow by one per notification that has a content intent, so insertion order matches
        // the LongSparseArray's sorted key order.
        long id = this.lastId + 1L;
        this.lastId = id;
        this.pendingIntents.put(id, new Pair(statusBarNotification.getKey(), pendingIntent));
        return id;
    }
}
