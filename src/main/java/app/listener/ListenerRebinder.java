/*
 * Keeps the notification listener service bound and its collaborators fed, running as a Runnable
 * on a Handler that retries after 10 seconds. run promotes a pending listener to connected and
 * reference-counts the IPC client, binding it for the first holder. When listener access is
 * disabled or no listener arrives, it toggles the listener component's enabled state so the system
 * rebinds it. syncFromListener pushes the connected listener's notifications, interruption filter
 * and hints into the lifecycle observer's handlers. unregister drops the references, releases the
 * IPC client and schedules another run.
 */
package app.listener;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.service.notification.StatusBarNotification;

import app.compat.ListenerCompatBase;
import app.helpers.AppHelpers;
import app.ipc.IpcConnection;
import app.ipc.IpcServiceConnector;
import app.notification3.NotificationAlerter;
import app.notification4.NotificationEventManager;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.leao.nap.service.nls.listener.NotificationListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ListenerRebinder implements Runnable {
    public final NotificationListenerLifecycleObserver lifecycleObserver;
    public final NapApp app;
    /**
     * Weak so that a destroyed listener service can be collected; get returning null is treated as
     * no listener.
     */
    public WeakReference connectedListenerRef;
    public final Handler handler;
    public final IpcServiceConnector ipcClient;
    /**
     * Starts true and is set again when a listener connects. It allows one component toggle while
     * no listener is pending; after that, run falls back to stopListening.
     */
    public boolean rebindPending;
    public WeakReference pendingListenerRef;

    public ListenerRebinder(
        NapApp context,
        Handler handler,
        IpcServiceConnector ipcClientNls,
        NotificationListenerLifecycleObserver notificationListenerLifecycleObserver
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ipcClientNls, "ipcClientNls");
        Intrinsics.checkNotNullParameter(notificationListenerLifecycleObserver, "notificationListenerLifecycleObserver");
        this.app = context;
        this.handler = handler;
        this.ipcClient = ipcClientNls;
        this.lifecycleObserver = notificationListenerLifecycleObserver;
        this.rebindPending = true;
    }

    public final void syncFromListener() {
        WeakReference connectedRef = connectedListenerRef;
        NotificationListener listener = connectedRef != null ? (NotificationListener) connectedRef.get() : null;
        if (listener == null) {
            return;
        }
        NotificationListenerLifecycleObserver observer = lifecycleObserver;
        // The observer's own methods are synchronized on this same monitor, so a sync cannot
        // interleave with resetInterruptionMode, stopListening or tearDown.
        synchronized (observer) {
            StatusBarNotification[] activeNotifications = listener.getActiveNotifications();
            int currentInterruptionFilter = listener.getCurrentInterruptionFilter();
            int currentListenerHints = listener.getCurrentListenerHints();

            observer.notificationDismissHandler.attach(listener);
            observer.napInterruptionModeSetter.onInterruptionFilterChanged(currentInterruptionFilter);
            NotificationAlerter alerter = observer.notificationCancellationHandler;
            StatusBarNotification[] notifications = null;
            // Each consumer gets its own copy of the array; when the listener returns null, both
            // receive null.
            if (activeNotifications != null) {
                Object[] os = Arrays.copyOf(activeNotifications, activeNotifications.length);
                Intrinsics.checkNotNullExpressionValue(os, "copyOf(...)");
                notifications = (StatusBarNotification[]) os;
            }
            alerter.onNotificationsUpdated(currentListenerHints, notifications);
            NotificationEventManager eventManager = observer.sbnoEventDispatcher;
            if (activeNotifications != null) {
                Object[] os = Arrays.copyOf(activeNotifications, activeNotifications.length);
                Intrinsics.checkNotNullExpressionValue(os, "copyOf(...)");
                notifications = (StatusBarNotification[]) os;
            }
            eventManager.postActiveNotifications(notifications);
            observer.notifierNls.startLoad(0, "5______key");
        }
        // The listener is marked connected only after every handler has been fed.
        listener.connected = true;
    }

    public final void unregister(NotificationListener notificationListener) {
        Intrinsics.checkNotNullParameter(notificationListener, "notificationListener");
        WeakReference connectedRef = connectedListenerRef;
        // References are cleared only when they point at this exact listener, so unregistering a
        // stale instance leaves a newer connection intact.
        if (((connectedRef != null ? (NotificationListener) connectedRef.get() : null) == notificationListener)) {
            connectedListenerRef = null;
            releaseIpcClient(notificationListener);
        }
        WeakReference pendingRef = pendingListenerRef;
        if (((pendingRef != null ? (NotificationListener) pendingRef.get() : null) == notificationListener)) {
            pendingListenerRef = null;
        }
        // Removing first keeps at most one run queued, and that run fires 10 seconds later.
        this.handler.removeCallbacks(this);
        this.handler.postDelayed(this, 10000L);
    }

    public final void releaseIpcClient(NotificationListener listener) {
        IpcServiceConnector ipcServiceConnector = ipcClient;
        synchronized (ipcServiceConnector) {
            // state acts as a reference count shared with run: the increment there binds at 1, and
            // this decrement unbinds at 0.
            ipcServiceConnector.state--;
            if (ipcServiceConnector.state == 0) {
                ipcServiceConnector.setService(null);
                IpcConnection ipcConnection = ipcServiceConnector.connection;
                ipcServiceConnector.context.unbindService(ipcConnection);
            }
        }
        // Tear-down follows the release, and the listener is flagged as disconnected last.
        lifecycleObserver.tearDown();
        listener.connected = false;
    }

    @Override
    public final void run() {
        WeakReference pendingRef = pendingListenerRef;
        NotificationListener listener = pendingRef != null ? (NotificationListener) pendingRef.get() : null;
        int flags = NotificationListener.unusedFlags;
        boolean enabled = AppHelpers.isNotificationListenerEnabled(app);
        if (listener != null) {
            if (enabled) {
                // A listener has arrived, so any queued retry is cancelled and rebindPending is
                // rearmed for a later loss.
                handler.removeCallbacks(this);
                rebindPending = true;
                // Both fields now share the same WeakReference object.
                connectedListenerRef = pendingListenerRef;
                IpcServiceConnector ipcServiceConnector = ipcClient;
                synchronized (ipcServiceConnector) {
                    ipcServiceConnector.state++;
                    if (ipcServiceConnector.state == 1) {
                        ipcServiceConnector.bind();
                    }
                }
            } else {
                try {
                    // Any exception from the reflected call is ignored, and the component toggle
                    // below still runs.
                    Method value = (Method) ListenerCompatBase.reflectedMethod.getValue();
                    if (value != null) {
                        value.invoke(listener, new Object[0]);
                    }
                } catch (Exception e1) {
                }
                // Disabling and re-enabling the component makes the system rebind the listener.
                ComponentName component = new ComponentName(app, NotificationListener.class);
                PackageManager packageManager = app.getPackageManager();
                Intrinsics.checkNotNull(packageManager);
                // State 2 is disabled and state 1 is enabled; flag 1 is DONT_KILL_APP, so the app
                // process keeps running through the toggle.
                packageManager.setComponentEnabledSetting(component, 2, 1);
                packageManager.setComponentEnabledSetting(component, 1, 1);
            }
        } else {
            if (!enabled) {
                // Without listener access there is nothing to rebind, so only the interruption
                // mode is reset and no retry is queued.
                lifecycleObserver.resetInterruptionMode();
                return;
            }
            // Only the first pass without a listener toggles the component and retries; if no
            // listener has arrived by the next pass, it stops listening.
            if (rebindPending) {
                rebindPending = false;
                ComponentName component2 = new ComponentName(app, NotificationListener.class);
                PackageManager packageManager2 = app.getPackageManager();
                Intrinsics.checkNotNull(packageManager2);
                packageManager2.setComponentEnabledSetting(component2, 2, 1);
                packageManager2.setComponentEnabledSetting(component2, 1, 1);
                handler.removeCallbacks(this);
                handler.postDelayed(this, 10000L);
                return;
            }
            lifecycleObserver.stopListening();
        }
    }
}
