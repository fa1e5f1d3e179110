/*
 * Decides which status-bar notifications count as ignored and pushes a full snapshot of active
 * notifications to the main service. isIgnored flags notifications from one fixed package that
 * carry a boolean extra, plus any whose source package is in ignoredKeys. syncActiveNotifications
 * reads the active list from the listener, then, holding the event manager's lock, flushes pending
 * events and sends each active notification with its group key, pending-intent id and ignored flag
 * through putDataMap.
 */
package app.notification4;

import N6.w_2;

import android.os.RemoteException;
import android.service.notification.StatusBarNotification;

import io.leao.nap.service.nls.listener.NotificationListener;

import app.ipc.IIpcServiceMain;
import app.ipc.IpcServiceConnector;

import app.notification5.NotificationEntry;

import app.notify.util.NotificationUtils;

import scoped.ScopedProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class SbnoIgnoreManager {
    public final ScopedProvider notificationListenerProvider;
    public final ScopedProvider sbnoEventDispatcherProvider;
    /**
     * Holds source package names matched against getSourcePackage results, not notification keys.
     */
    public HashSet ignoredKeys = new HashSet();

    public SbnoIgnoreManager(ScopedProvider scopedProvider, ScopedProvider scopedProvider2) {
        Intrinsics.checkNotNullParameter(scopedProvider, "notificationListenerProvider");
        Intrinsics.checkNotNullParameter(scopedProvider2, "sbnoEventDispatcherProvider");
        this.notificationListenerProvider = scopedProvider;
        this.sbnoEventDispatcherProvider = scopedProvider2;
    }

    public final synchronized boolean isIgnored(StatusBarNotification statusBarNotification) {
        boolean z;
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbno");
        // The extra is read only for that package; the package match alone does not make a
        // notification ignored.
        if (Intrinsics.areEqual(statusBarNotification.getPackageName(), "io.leao.nap")) {
            z = statusBarNotification.getNotification().extras.getBoolean("27____key", false);
        } else {
            z = false;
        }
        if (!z) {
            return this.ignoredKeys.contains(NotificationUtils.getSourcePackage(statusBarNotification));
        }
        return true;
    }

    public final void syncActiveNotifications() {
        // Nothing is synced or flushed when the provider yields no listener.
        NotificationListener m = (NotificationListener) this.notificationListenerProvider.get();
        if (m == null) {
            return;
        }
        Object obj = this.sbnoEventDispatcherProvider.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        NotificationEventManager eventManager = (NotificationEventManager) obj;
        // Read before taking the event manager's lock; a null array still flushes pending events
        // but sends nothing.
        StatusBarNotification[] activeNotifications = m.getActiveNotifications();
        // Locking the event manager object matches its synchronized methods, so no post or flush
        // can run between this flush and the snapshot being sent.
        synchronized (eventManager) {
            eventManager.flushEvents();
            if (activeNotifications != null) {
                if (activeNotifications.length > 1) {
                    // Sorted in place with the same comparator postActiveNotifications uses.
                    w_2 comparator = new w_2(1);
                    if (activeNotifications.length > 1) {
                        Arrays.sort(activeNotifications, comparator);
                    }
                }
                HashMap hashMap = new HashMap();
                ArrayList arrayList = new ArrayList();
                for (StatusBarNotification statusBarNotification : activeNotifications) {
                    String key = statusBarNotification.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "getKey(...)");
                    String groupKey = statusBarNotification.getGroupKey();
                    Intrinsics.checkNotNullExpressionValue(groupKey, "getGroupKey(...)");
                    hashMap.put(key, groupKey);
                    // Every active notification with a content intent gets a fresh pending-intent
                    // id on every sync.
                    long pendingIntentKey = eventManager.pendingIntentHandler.registerPendingIntent(statusBarNotification);
                    boolean ignored = eventManager.sbnoIgnoreManager.isIgnored(statusBarNotification);
                    arrayList.add(new NotificationEntry(statusBarNotification, pendingIntentKey, ignored, false));
                }
                IpcServiceConnector ipcServiceConnector = eventManager.ipcClientNls;
                IIpcServiceMain iIpcServiceMain = ipcServiceConnector.serviceProxy;
                // With no proxy the snapshot is dropped; a RemoteException clears the proxy only
                // if it is still the one that failed.
                if (iIpcServiceMain != null) {
                    try {
                        iIpcServiceMain.putDataMap(hashMap, arrayList);
                    } catch (RemoteException e) {
                        if (Intrinsics.areEqual(ipcServiceConnector.serviceProxy, iIpcServiceMain)) {
                            ipcServiceConnector.serviceProxy = null;
                        }
                    }
                }
            }
        }
    }
}
