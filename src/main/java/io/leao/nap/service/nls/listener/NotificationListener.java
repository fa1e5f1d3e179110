/*
 * Notification listener that, while connected, filters posted notifications through an ignore
 * manager and a cancellation handler, passes posted and removed events to an event manager, and
 * maps interruption-filter changes onto the app's mode setter. A shared ListenerRebinder holds
 * weak references to the connected and pending listeners. Connecting registers this instance and
 * runs the rebinder, while disconnect and unbind unregister it. Every event callback returns early
 * while the volatile connected flag is false. Shared collections are guarded by synchronizing on
 * the handler or mode-setter object.
 */
package io.leao.nap.service.nls.listener;

import app.notification4.NotificationEventManager;
import app.notification4.SbnoIgnoreManager;

import app.helpers2.AppUtils;

import app.notification3.NapInterruptionModeSetter;
import app.notification3.NotificationAlerter;
import interruption.PendingModeChange;

import app.listener.ListenerRebinder;
import app.listener.NotificationListenerBase;

import app.notify.NotificationInfo;
import app.notify.VibrationHelper;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class NotificationListener extends NotificationListenerBase {
    public NapInterruptionModeSetter napInterruptionModeSetter;
    public NotificationAlerter notificationCancellationHandler;
    public SbnoIgnoreManager sbnoIgnoreManager;

    public ListenerRebinder notificationListenerProvider;

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        ListenerRebinder provider = this.notificationListenerProvider;
        Reference pendingRef = provider.connectedListenerRef;
        NotificationListener pendingListener;
        // The connected listener is held weakly, and a cleared reference counts as no connected
        // listener.
        if (pendingRef != null) {
            pendingListener = (NotificationListener) pendingRef.get();
        } else {
            pendingListener = null;
        }
        // A connected listener that is still alive is released, and its slot is cleared before this
        // instance registers.
        if (pendingListener != null) {
            provider.connectedListenerRef = null;
            provider.releaseIpcClient(pendingListener);
        }
        // This check runs on API 29 only. If another listener is still recorded as pending, this
        // instance is not registered. Even if unbind or rebind throws, the method returns without
        // registering.
        if (Build.VERSION.SDK_INT == 29) {
            Reference connectedRef = provider.pendingListenerRef;
            if ((connectedRef != null ? (NotificationListener) connectedRef.get() : null) != null) {
                provider.pendingListenerRef = null;
                // A listener was already waiting: force a fresh bind instead.
                try {
                    requestUnbind();
                    NotificationListenerService.requestRebind(new ComponentName(this, NotificationListener.class));
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
        provider.pendingListenerRef = new WeakReference<>(this);
        // The rebinder runs only after this instance is recorded as pending.
        provider.run();
    }

    public NotificationEventManager sbnoEventDispatcher;

    @Override
    public final void onNotificationPosted(StatusBarNotification sbno, RankingMap rankingMap) {
        if (!this.connected || sbno == null)
            return;

        // The ignore decision is made outside the lock and then passed to both the cancel check
        // and the event manager.
        boolean ignored = this.sbnoIgnoreManager.isIgnored(sbno);
        NotificationAlerter handler = this.notificationCancellationHandler;
        boolean canceled;
        // Locking the handler makes the postedKeys read and the shouldCancel decision atomic with
        // respect to onNotificationRemoved, which takes the same lock.
        synchronized (handler) {
            // True when this key was already let through before, so the post is an update to a
            // shown notification.
            boolean wasPosted = handler.postedKeys.contains(sbno.getKey());
            canceled = handler.shouldCancel(sbno, ignored, wasPosted);
            if (canceled) {
                // A canceled notification's key is not added to postedKeys.
                cancelNotification(sbno.getKey());
                if (handler.recordCancellations) {
                    try {
                        long[] pattern = VibrationHelper.DEFAULT_PATTERN;
                        handler.record(AppUtils.createNotificationInfo(handler.context, sbno, wasPosted, rankingMap));
                    } catch (Exception e) {
                        // Recording a cancellation is best effort.
                    }
                }
            } else {
                // Only keys that are let through are remembered, so a later repost of the same key
                // is seen as wasPosted.
                handler.postedKeys.add(sbno.getKey());
            }
        }

        NotificationEventManager eventManager = this.sbnoEventDispatcher;

        // This runs outside the lock and always runs, canceled or not, with both flags so the
        // manager can tell the cases apart.
        eventManager.onNotificationPosted(getActiveNotifications(), sbno, ignored, canceled);
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        ListenerRebinder localObject = this.notificationListenerProvider;
        // Unregistering here and in onUnbind keeps the rebinder from holding this instance after
        // it is gone.
        localObject.unregister(this);
    }

    public volatile boolean connected;

    @Override
    public final void onListenerHintsChanged(int paramInt) {
        if (!this.connected)
            return;

        NotificationAlerter localObject = this.notificationCancellationHandler;
        synchronized (localObject) {
            // The hints value is stored only when a telephony audio helper exists; otherwise the
            // change is dropped.
            VibrationHelper info = localObject.telephonyAudio;
            if (info != null) {
                info.repeatCount = paramInt;
            }
        }
    }

    @Override
    public final boolean onUnbind(Intent paramIntent) {
        ListenerRebinder localObject = this.notificationListenerProvider;
        localObject.unregister(this);
        // Returning true asks the system to call onRebind on later binds instead of onBind.
        return true;
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbno) {
        if (!this.connected || sbno == null)
            return;

        NotificationAlerter handler = this.notificationCancellationHandler;
        synchronized (handler) {
            // Removing the key means a later post with the same key counts as new and not as an
            // update.
            handler.postedKeys.remove(sbno.getKey());
        }

        NotificationEventManager props = this.sbnoEventDispatcher;
        props.scheduleNotificationUpdate(getActiveNotifications(), sbno);
    }

    @Override
    public final void onInterruptionFilterChanged(int mode) {
        if (!this.connected)
            return;

        NapInterruptionModeSetter manager = this.napInterruptionModeSetter;
        synchronized (manager) {
            // Map the system interruption filter onto the app's own mode values.
            int napMode;
            // Trace: filter 1 gives 0, 2 gives 1, and 3 gives 3. Filter 4 gives 2 on API 23 and
            // above, or 1 below it. Any other value gives 0.
            if (mode != 1) {
                napMode = 2;
                if (mode != 2) {
                    if (mode == 3) {
                        napMode = 3;
                    } else if (mode != 4) {
                        napMode = 0;
                    } else if (23 > Build.VERSION.SDK_INT) {
                        napMode = 1;
                    }
                } else {
                    napMode = 1;
                }
            } else {
                napMode = 0;
            }
            manager.currentMode = napMode;
            // Any waiting mode change is cancelled by removing its callback from the owner's
            // handler and cleared, whether or not it matched.
            PendingModeChange pending = manager.pendingModeChange;
            Integer pendingMode = (Integer) pending.pendingMode;
            boolean matchesPending = pendingMode != null && pendingMode.intValue() == napMode;
            if (pending.pendingMode != null) {
                ((NapInterruptionModeSetter) pending.owner).handler.removeCallbacks(pending);
                pending.pendingMode = null;
            }
            // When the system reached the pending mode, the mode is applied only if none was
            // applied yet or it is lower. For example, with applied 3 and new 2 it is applied, and
            // with applied 1 and new 2 it is not. A non-matching change is always applied.
            if (matchesPending) {
                Integer appliedMode = manager.appliedMode;
                if (appliedMode == null || napMode < appliedMode.intValue()) {
                    manager.applyMode(napMode);
                }
            } else {
                manager.applyMode(napMode);
            }
            // Listeners are notified even when applyMode was skipped.
            manager.notifyModeChanged(napMode);
        }
    }

    public static final int unusedFlags = 0;
    /** The name BaseActivity reads unusedFlags by. */
    public static final int DEFAULT_FLAGS = unusedFlags;
}
