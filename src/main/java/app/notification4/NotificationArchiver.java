/*
 * Wraps one call to NotificationArchiverKt.archiveNotification as a two-argument suspend lambda,
 * holding the manager, the active notifications and the removed notification that it passes on
 * unchanged. invoke makes a fresh copy through create, bound to the caller's continuation, and
 * then runs invokeSuspend. In invokeSuspend, label records whether the call has already been
 * started.
 */
package app.notification4;

import android.service.notification.StatusBarNotification;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body NotificationEventManager launches for a removed notification (kept in
 * pendingJobs by its key, so a repost cancels it): after a short delay it queues the removal
 * payload and flushes the events (NotificationArchiver.kt's archiveNotification).
 */
public final class NotificationArchiver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationEventManager manager;
    public final StatusBarNotification[] activeNotifications;
    public final StatusBarNotification sbno;
    /**
     * 0 until archiveNotification is called and 1 afterwards; any other value means the lambda was
     * resumed without first being invoked.
     */
    public int label;

    public NotificationArchiver(NotificationEventManager manager, StatusBarNotification[] activeNotifications, StatusBarNotification sbno, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.activeNotifications = activeNotifications;
        this.sbno = sbno;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotificationArchiver(manager, activeNotifications, sbno, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotificationArchiver) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that, if archiveNotification suspends, the later
                // resumption lands in case 1 rather than starting the archive a second time.
                label = 1;
                if (NotificationArchiverKt.archiveNotification(manager, activeNotifications, sbno, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Reached on resumption after a suspension: a failed result is rethrown here;
                // otherwise the archive has finished.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
