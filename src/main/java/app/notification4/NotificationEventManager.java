package app.notification4;

import android.os.RemoteException;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import app.ipc.IIpcServiceMain;
import app.ipc.IpcServiceConnector;

import app.notification5.NotificationEntry;
import app.notification5.SyncPayload;

import app.realm.RealmFlowHolder;

import h6.g_2;

import p6.T_2;
import p6.i0_2;
import p6.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Queues notification events per key and posts them over IPC, rate limited per key while
 * rateLimitEnabled is set. Public methods lock this instance.
 */
public final class NotificationEventManager {
    public final HashMap activeSbnos;
    public final HashMap pendingJobs;
    public final ArrayList events = new ArrayList();
    public final NotificationPendingIntentHandler pendingIntentHandler;
    public final IpcServiceConnector ipcClientNls;
    public final HashMap rateLimiters;
    public final SbnoIgnoreManager sbnoIgnoreManager;
    public final u6.e coroutineScope;
    public final i0_2 job;
    public final RealmFlowHolder realmFlowHolder;
    public boolean rateLimitEnabled;

    public NotificationEventManager(RealmFlowHolder realmFlowHolder, NotificationPendingIntentHandler notificationPendingIntentHandler, SbnoIgnoreManager sbnoIgnoreManager, IpcServiceConnector ipcServiceConnector) {
        g_2.e(realmFlowHolder, "processScope");
        g_2.e(notificationPendingIntentHandler, "notificationPendingIntentHandler");
        g_2.e(sbnoIgnoreManager, "sbnoIgnoreManager");
        g_2.e(ipcServiceConnector, "ipcClientNls");
        this.realmFlowHolder = realmFlowHolder;
        this.pendingIntentHandler = notificationPendingIntentHandler;
        this.sbnoIgnoreManager = sbnoIgnoreManager;
        this.ipcClientNls = ipcServiceConnector;
        i0_2 newJob = w_2.c();
        this.job = newJob;
        this.coroutineScope = w_2.q(realmFlowHolder, newJob);
        this.pendingJobs = new HashMap();
        this.activeSbnos = new HashMap();
        this.rateLimiters = new HashMap();
        this.rateLimitEnabled = true;
    }

    public static HashMap buildGroupKeyMap(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification) {
        HashMap hashMap = new HashMap();
        if (statusBarNotificationArr == null) {
            statusBarNotificationArr = new StatusBarNotification[0];
        }
        for (StatusBarNotification statusBarNotification2 : statusBarNotificationArr) {
            hashMap.put(statusBarNotification2.getKey(), statusBarNotification2.getGroupKey());
        }
        // Put in last, so the posted notification overrides any entry from the array with the same
        // key. A null array counts as empty.
        hashMap.put(statusBarNotification.getKey(), statusBarNotification.getGroupKey());
        return hashMap;
    }

    public final synchronized void addEvent(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification, boolean placeholder, boolean extras) {
        HashMap extras2 = buildGroupKeyMap(statusBarNotificationArr, statusBarNotification);
        long pendingIntentKey = this.pendingIntentHandler.registerPendingIntent(statusBarNotification);
        NotificationEntry entry = new NotificationEntry(statusBarNotification, pendingIntentKey, placeholder, extras);
        String key = statusBarNotification.getKey();
        SyncPayload syncPayload = (SyncPayload) this.activeSbnos.get(key);
        NotificationEntry notificationEntry = syncPayload != null ? syncPayload.entry : null;
        // Merges only into an unsent payload for this key whose placeholder and forced flags
        // match. Versions add up across merges.
        if (notificationEntry != null && notificationEntry.placeholder == placeholder && notificationEntry.forced == extras) {
            syncPayload.extras = extras2;
            entry.version += notificationEntry.version;
            syncPayload.entry = entry;
            // Keep the updated payload at the end of the pending events.
            ArrayList arrayList = this.events;
            g_2.e(arrayList, "<this>");
            if (arrayList.isEmpty()) {
                arrayList.add(syncPayload);
            } else if (V5.i_2.d0(arrayList) != syncPayload) {
                arrayList.remove(syncPayload);
                arrayList.add(syncPayload);
            }
        } else {
            SyncPayload syncPayload2 = new SyncPayload();
            syncPayload2.extras = extras2;
            syncPayload2.entry = entry;
            HashMap hashMap = this.activeSbnos;
            g_2.b(key);
            hashMap.put(key, syncPayload2);
            this.events.add(syncPayload2);
        }
    }

    /**
     * Nothing queued means no IPC call.
     */
    public final synchronized void flushEvents() {
        if (this.events.isEmpty()) {
            return;
        }
        if (this.rateLimitEnabled) {
            w_2.h(this.job);
        }
        IpcServiceConnector ipcServiceConnector = this.ipcClientNls;
        ArrayList arrayList = this.events;
        IIpcServiceMain iIpcServiceMain = ipcServiceConnector.serviceProxy;
        boolean sent = false;
        if (iIpcServiceMain != null) {
            try {
                iIpcServiceMain.postEvents(arrayList);
                sent = true;
            } catch (RemoteException e) {
                if (g_2.a(ipcServiceConnector.serviceProxy, iIpcServiceMain)) {
                    ipcServiceConnector.serviceProxy = null;
                }
            }
        }
        // The queue and the key map are cleared only after a successful post. With no proxy or a
        // RemoteException the events stay queued, and later posts keep merging into them.
        if (sent) {
            this.activeSbnos.clear();
            this.events.clear();
        }
    }

    /**
     * allowedAt uses the same clock as now. Flushes at once when it has been reached, otherwise
     * defers to an ElapsedWaitAction carrying allowedAt.
     */
    public final synchronized void scheduleFlush(long now, long allowedAt) {
        u6.e coroutineScope = this.coroutineScope;
        if (now >= allowedAt) {
            flushEvents();
        } else {
            w_2.p(coroutineScope, null, new ElapsedWaitAction(allowedAt, this, null), 3);
        }
    }

    public final synchronized void postActiveNotifications(StatusBarNotification[] statusBarNotificationArr) {
        // Queued events go out before the snapshot, so the receiver sees them first.
        flushEvents();
        if (statusBarNotificationArr != null) {
            if (statusBarNotificationArr.length > 1) {
                N6.w_2 comparator = new N6.w_2(1);
                if (statusBarNotificationArr.length > 1) {
                    Arrays.sort(statusBarNotificationArr, comparator);
                }
            }
            HashMap hashMap = new HashMap();
            for (StatusBarNotification statusBarNotification : statusBarNotificationArr) {
                String key = statusBarNotification.getKey();
                g_2.d(key, "getKey(...)");
                String groupKey = statusBarNotification.getGroupKey();
                g_2.d(groupKey, "getGroupKey(...)");
                hashMap.put(key, groupKey);
            }
            // Entries follow the sorted array order. Every notification gets a fresh
            // pending-intent id, even one registered before.
            ArrayList arrayList = new ArrayList(statusBarNotificationArr.length);
            for (StatusBarNotification statusBarNotification2 : statusBarNotificationArr) {
                long registerPendingIntent = this.pendingIntentHandler.registerPendingIntent(statusBarNotification2);
                arrayList.add(new NotificationEntry(statusBarNotification2, registerPendingIntent, this.sbnoIgnoreManager.isIgnored(statusBarNotification2), false));
            }
            IpcServiceConnector ipcServiceConnector = this.ipcClientNls;
            IIpcServiceMain iIpcServiceMain = ipcServiceConnector.serviceProxy;
            if (iIpcServiceMain != null) {
                try {
                    iIpcServiceMain.postActiveNotifications(hashMap, arrayList);
                } catch (RemoteException e) {
                    if (g_2.a(ipcServiceConnector.serviceProxy, iIpcServiceMain)) {
                        ipcServiceConnector.serviceProxy = null;
                    }
                }
            }
        }
    }

    public final synchronized void flushNow() {
        flushEvents();
    }

    public final synchronized void onNotificationPosted(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification, boolean placeholder, boolean extras) {
        g_2.e(statusBarNotification, "sbno");
        // A newer post of the same key cancels the update that scheduleNotificationUpdate queued
        // for it.
        T_2 pendingJob = (T_2) this.pendingJobs.remove(statusBarNotification.getKey());
        if (pendingJob != null) {
            w_2.g(pendingJob);
        }
        addEvent(statusBarNotificationArr, statusBarNotification, placeholder, extras);
        // Placeholder events are queued but not flushed here. They go out with the next flush.
        if (!placeholder) {
            if (this.rateLimitEnabled) {
                // elapsedRealtime is monotonic, so changes to the wall clock cannot shift the
                // rate-limit windows.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                HashMap hashMap = this.rateLimiters;
                String key = statusBarNotification.getKey();
                g_2.d(key, "getKey(...)");
                Object obj = hashMap.get(key);
                if (obj == null) {
                    obj = new RateLimiter();
                    hashMap.put(key, obj);
                }
                long computeAllowedTime = ((RateLimiter) obj).computeAllowedTime(elapsedRealtime);
                u6.e coroutineScope = this.coroutineScope;
                if (elapsedRealtime >= computeAllowedTime) {
                    flushEvents();
                } else {
                    w_2.p(coroutineScope, null, new ElapsedWaitAction(computeAllowedTime, this, null), 3);
                }
            } else {
                flushEvents();
            }
        }
    }

    public final synchronized void scheduleNotificationUpdate(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification) {
        g_2.e(statusBarNotification, "sbno");
        // The job is stored under its key so that onNotificationPosted can cancel it.
        this.pendingJobs.put(statusBarNotification.getKey(), w_2.p(this.realmFlowHolder, w_2.b(), new NotificationArchiver(this, statusBarNotificationArr, statusBarNotification, null), 2));
    }
}
