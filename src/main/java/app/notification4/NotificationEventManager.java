/*
 * Batches posted-notification events and forwards them over IPC to the main service, with a
 * per-key rate limit. onNotificationPosted cancels any pending archive job for the key, merges the
 * event into the pending list through addEvent, and for non-placeholder events either flushes at
 * once or launches a delayed ElapsedWaitAction when the key's RateLimiter asks for a later time.
 * flushEvents sends the whole pending list and drops it only when the send succeeds. Every
 * instance method synchronizes on this object, and SbnoIgnoreManager takes the same lock to keep
 * its snapshot from interleaving with them.
 */
package app.notification4;

import android.os.RemoteException;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import app.ipc.IIpcServiceMain;
import app.ipc.IpcServiceConnector;

import app.notification5.NotificationEntry;
import app.notification5.SyncPayload;

import app.realm.RealmFlowHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class NotificationEventManager {
    /**
     * Maps a notification key to its payload still waiting in events, so repeated posts for the
     * key update one payload; cleared together with events after a successful send.
     */
    public final HashMap activeSbnos;
    /**
     * Jobs from scheduleNotificationUpdate, keyed by notification key; a later post for that key
     * removes and cancels its job.
     */
    public final HashMap pendingJobs;
    public final ArrayList events = new ArrayList();
    public final NotificationPendingIntentHandler pendingIntentHandler;
    public final IpcServiceConnector ipcClientNls;
    /**
     * One RateLimiter per notification key, created on the key's first non-placeholder post while
     * limiting is on; this class never removes entries.
     */
    public final HashMap rateLimiters;
    public final SbnoIgnoreManager sbnoIgnoreManager;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final CompletableJob job;
    public final RealmFlowHolder realmFlowHolder;
    /**
     * When false, non-placeholder posts flush at once and flushEvents leaves delayed flush
     * coroutines running.
     */
    public boolean rateLimitEnabled;

    public NotificationEventManager(RealmFlowHolder realmFlowHolder, NotificationPendingIntentHandler notificationPendingIntentHandler, SbnoIgnoreManager sbnoIgnoreManager, IpcServiceConnector ipcServiceConnector) {
        Intrinsics.checkNotNullParameter(realmFlowHolder, "processScope");
        Intrinsics.checkNotNullParameter(notificationPendingIntentHandler, "notificationPendingIntentHandler");
        Intrinsics.checkNotNullParameter(sbnoIgnoreManager, "sbnoIgnoreManager");
        Intrinsics.checkNotNullParameter(ipcServiceConnector, "ipcClientNls");
        this.realmFlowHolder = realmFlowHolder;
        this.pendingIntentHandler = notificationPendingIntentHandler;
        this.sbnoIgnoreManager = sbnoIgnoreManager;
        this.ipcClientNls = ipcServiceConnector;
        // A separate Job added to realmFlowHolder's context makes every coroutine launched on
        // coroutineScope a child of this job, so cancelChildren in flushEvents reaches them but
        // not the jobs launched directly on realmFlowHolder.
        CompletableJob newJob = kotlinx.coroutines.JobKt.Job(null);
        this.job = newJob;
        this.coroutineScope = kotlinx.coroutines.CoroutineScopeKt.plus(realmFlowHolder, newJob);
        this.pendingJobs = new HashMap();
        this.activeSbnos = new HashMap();
        this.rateLimiters = new HashMap();
        this.rateLimitEnabled = true;
    }

    /**
     * Maps each notification key to its group key. The posted notification is put last, so its
     * group key wins if it also appears in the array; a null array yields a map with just that one
     * entry.
     */
    public static HashMap buildGroupKeyMap(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification) {
        HashMap hashMap = new HashMap();
        if (statusBarNotificationArr == null) {
            statusBarNotificationArr = new StatusBarNotification[0];
        }
        for (StatusBarNotification statusBarNotification2 : statusBarNotificationArr) {
            hashMap.put(statusBarNotification2.getKey(), statusBarNotification2.getGroupKey());
        }
        hashMap.put(statusBarNotification.getKey(), statusBarNotification.getGroupKey());
        return hashMap;
    }

    /**
     * Registers the content intent before merging, so every post takes a new pending-intent id
     * even when it replaces an earlier payload. A pending payload for the key is reused only when
     * its placeholder and forced flags both match; otherwise a new payload replaces the key's map
     * entry and is appended, and any earlier payload stays in events.
     */
    public final synchronized void addEvent(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification, boolean placeholder, boolean extras) {
        HashMap extras2 = buildGroupKeyMap(statusBarNotificationArr, statusBarNotification);
        long pendingIntentKey = this.pendingIntentHandler.registerPendingIntent(statusBarNotification);
        NotificationEntry entry = new NotificationEntry(statusBarNotification, pendingIntentKey, placeholder, extras);
        String key = statusBarNotification.getKey();
        SyncPayload syncPayload = (SyncPayload) this.activeSbnos.get(key);
        NotificationEntry notificationEntry = syncPayload != null ? syncPayload.entry : null;
        if (notificationEntry != null && notificationEntry.placeholder == placeholder && notificationEntry.forced == extras) {
            syncPayload.extras = extras2;
            // Versions accumulate: if the pending entry has version 3 and the new entry starts at
            // v, the stored entry ends with v + 3.
            entry.version += notificationEntry.version;
            syncPayload.entry = entry;
            // Keep the updated payload at the end of the pending events.
            ArrayList arrayList = this.events;
            Intrinsics.checkNotNullParameter(arrayList, "<this>");
            if (arrayList.isEmpty()) {
                arrayList.add(syncPayload);
            } else if (kotlin.collections.CollectionsKt.lastOrNull(arrayList) != syncPayload) {
                arrayList.remove(syncPayload);
                arrayList.add(syncPayload);
            }
        } else {
            SyncPayload syncPayload2 = new SyncPayload();
            syncPayload2.extras = extras2;
            syncPayload2.entry = entry;
            HashMap hashMap = this.activeSbnos;
            Intrinsics.checkNotNull(key);
            hashMap.put(key, syncPayload2);
            this.events.add(syncPayload2);
        }
    }

    /**
     * Does nothing with no pending events. With rate limiting on, it first cancels every delayed
     * flush on coroutineScope. The whole events list goes out in one removeKeys call; events and
     * activeSbnos are cleared only after it returns, so with no proxy or a RemoteException they
     * stay queued.
     */
    public final synchronized void flushEvents() {
        if (this.events.isEmpty()) {
            return;
        }
        if (this.rateLimitEnabled) {
            kotlinx.coroutines.JobKt.cancelChildren(this.job, (java.util.concurrent.CancellationException) null);
        }
        IpcServiceConnector ipcServiceConnector = this.ipcClientNls;
        ArrayList arrayList = this.events;
        IIpcServiceMain iIpcServiceMain = ipcServiceConnector.serviceProxy;
        boolean sent = false;
        if (iIpcServiceMain != null) {
            try {
                iIpcServiceMain.removeKeys(arrayList);
                sent = true;
            } catch (RemoteException e) {
                if (Intrinsics.areEqual(ipcServiceConnector.serviceProxy, iIpcServiceMain)) {
                    ipcServiceConnector.serviceProxy = null;
                }
            }
        }
        if (sent) {
            this.activeSbnos.clear();
            this.events.clear();
        }
    }

    /**
     * Both times must come from the same clock. Flushes when now has reached allowedAt; otherwise
     * launches an ElapsedWaitAction with allowedAt on coroutineScope, making it one of the jobs
     * flushEvents cancels.
     */
    public final synchronized void scheduleFlush(long now, long allowedAt) {
        kotlinx.coroutines.CoroutineScope coroutineScope = this.coroutineScope;
        if (now >= allowedAt) {
            flushEvents();
        } else {
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ElapsedWaitAction(allowedAt, this, null));
        }
    }

    /**
     * Flushes pending events before the full list is sent. The array is sorted in place, each
     * entry takes its ignored flag from SbnoIgnoreManager with forced false, and the result goes
     * through sendDataMap. A null array flushes but sends nothing.
     */
    public final synchronized void postActiveNotifications(StatusBarNotification[] statusBarNotificationArr) {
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
                Intrinsics.checkNotNullExpressionValue(key, "getKey(...)");
                String groupKey = statusBarNotification.getGroupKey();
                Intrinsics.checkNotNullExpressionValue(groupKey, "getGroupKey(...)");
                hashMap.put(key, groupKey);
            }
            ArrayList arrayList = new ArrayList(statusBarNotificationArr.length);
            for (StatusBarNotification statusBarNotification2 : statusBarNotificationArr) {
                long registerPendingIntent = this.pendingIntentHandler.registerPendingIntent(statusBarNotification2);
                arrayList.add(new NotificationEntry(statusBarNotification2, registerPendingIntent, this.sbnoIgnoreManager.isIgnored(statusBarNotification2), false));
            }
            IpcServiceConnector ipcServiceConnector = this.ipcClientNls;
            IIpcServiceMain iIpcServiceMain = ipcServiceConnector.serviceProxy;
            if (iIpcServiceMain != null) {
                try {
                    iIpcServiceMain.sendDataMap(hashMap, arrayList);
                } catch (RemoteException e) {
                    if (Intrinsics.areEqual(ipcServiceConnector.serviceProxy, iIpcServiceMain)) {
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
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbno");
        // A newer post for the same key supersedes the job from scheduleNotificationUpdate, which
        // is removed and cancelled before the event is queued.
        Job pendingJob = (Job) this.pendingJobs.remove(statusBarNotification.getKey());
        if (pendingJob != null) {
            pendingJob.cancel((java.util.concurrent.CancellationException) null);
        }
        addEvent(statusBarNotificationArr, statusBarNotification, placeholder, extras);
        // Placeholder posts are only queued and go out with the next flush caused by another post
        // or call.
        if (!placeholder) {
            if (this.rateLimitEnabled) {
                // With a fresh limiter, the key's first post opens a one-minute window and the
                // next 60 inside it are counted and flush at once; the 62nd gets the window end
                // and launches a delayed flush. Any flush sends all pending events, not just this
                // key's.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                HashMap hashMap = this.rateLimiters;
                String key = statusBarNotification.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "getKey(...)");
                Object obj = hashMap.get(key);
                if (obj == null) {
                    obj = new RateLimiter();
                    hashMap.put(key, obj);
                }
                long computeAllowedTime = ((RateLimiter) obj).computeAllowedTime(elapsedRealtime);
                kotlinx.coroutines.CoroutineScope coroutineScope = this.coroutineScope;
                if (elapsedRealtime >= computeAllowedTime) {
                    flushEvents();
                } else {
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ElapsedWaitAction(computeAllowedTime, this, null));
                }
            } else {
                flushEvents();
            }
        }
    }

    /**
     * Launches a NotificationArchiver on the IO dispatcher in realmFlowHolder rather than
     * coroutineScope, so cancelChildren in flushEvents does not reach it. Putting it in the map
     * replaces, without cancelling, any earlier job for the key.
     */
    public final synchronized void scheduleNotificationUpdate(StatusBarNotification[] statusBarNotificationArr, StatusBarNotification statusBarNotification) {
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbno");
        this.pendingJobs.put(statusBarNotification.getKey(), kotlinx.coroutines.BuildersKt.launch(this.realmFlowHolder, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationArchiver(this, statusBarNotificationArr, statusBarNotification, null)));
    }
}
