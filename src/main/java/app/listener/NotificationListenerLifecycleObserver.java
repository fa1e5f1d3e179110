/*
 * Groups the five handlers that react to the notification listener's lifecycle and exposes three
 * entry points: one for access disabled, one for giving up on a listener and one for tear-down.
 * Its methods are synchronized on the instance, which is the same monitor ListenerRebinder holds
 * while syncing listener state, so these calls never overlap a sync.
 */
package app.listener;

import app.nls.NotificationDismissHandler;
import app.notification2.SessionNotifier;
import app.notification3.NapInterruptionModeSetter;
import app.notification3.NotificationAlerter;
import app.notification4.NotificationEventManager;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListenerLifecycleObserver {
    /**
     * Receives the listener hints and active notifications on each sync and is reset on tear-down.
     */
    public final NotificationAlerter notificationCancellationHandler;
    public final NotificationDismissHandler notificationDismissHandler;
    /**
     * Has a load started on each sync and shows a notification when ListenerRebinder gives up
     * waiting for a listener.
     */
    public final SessionNotifier notifierNls;
    public final NapInterruptionModeSetter napInterruptionModeSetter;
    public final NotificationEventManager sbnoEventDispatcher;

    public NotificationListenerLifecycleObserver(
        SessionNotifier notifierNls,
        NotificationDismissHandler notificationDismissHandler,
        NapInterruptionModeSetter napInterruptionModeSetter,
        NotificationAlerter notificationCancellationHandler,
        NotificationEventManager sbnoEventDispatcher
    ) {
        Intrinsics.checkNotNullParameter(notifierNls, "notifierNls");
        Intrinsics.checkNotNullParameter(notificationDismissHandler, "notificationDismissHandler");
        Intrinsics.checkNotNullParameter(napInterruptionModeSetter, "napInterruptionModeSetter");
        Intrinsics.checkNotNullParameter(notificationCancellationHandler, "notificationCancellationHandler");
        Intrinsics.checkNotNullParameter(sbnoEventDispatcher, "sbnoEventDispatcher");
        this.notifierNls = notifierNls;
        this.notificationDismissHandler = notificationDismissHandler;
        this.napInterruptionModeSetter = napInterruptionModeSetter;
        this.notificationCancellationHandler = notificationCancellationHandler;
        this.sbnoEventDispatcher = sbnoEventDispatcher;
    }

    public final synchronized void resetInterruptionMode() {
        napInterruptionModeSetter.onListenerDisabled();
    }

    public final synchronized void stopListening() {
        notifierNls.showNotification();
    }

    public final synchronized void tearDown() {
        // The interruption mode is handled first, then the alerter is reset, then pending events
        // are flushed immediately.
        napInterruptionModeSetter.onListenerDisconnected();
        notificationCancellationHandler.reset();
        sbnoEventDispatcher.flushNow();
    }
}
