/*
 * Coroutine state machine that runs one deferred flush. invoke builds a fresh instance and starts
 * it. invokeSuspend calls flushAfterElapsed and returns the suspended marker if that call
 * suspends, or Unit once it is done. label records the step (0 before the call, 1 after it), so a
 * resume goes to case 1.
 */
package app.notification4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body NotificationEventManager launches when the rate limiter defers a flush: waits
 * until the elapsed-realtime instant allowedAt, then flushes the pending events
 * (ElapsedWaitAction.kt's flushAfterElapsed).
 */
public final class ElapsedWaitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long allowedAt;
    public final NotificationEventManager manager;
    /**
     * 0 before flushAfterElapsed is called and 1 from then on. Any other value makes invokeSuspend
     * throw IllegalStateException.
     */
    public int label;

    public ElapsedWaitAction(long allowedAt, NotificationEventManager manager, Continuation completion) {
        super(2, completion);
        this.allowedAt = allowedAt;
        this.manager = manager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped. The step needs only allowedAt and manager, and both are
        // copied to the new instance.
        return new ElapsedWaitAction(allowedAt, manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ElapsedWaitAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after a suspension lands in case 1 and does not
                // call flushAfterElapsed a second time.
                label = 1;
                if (ElapsedWaitActionKt.flushAfterElapsed(manager, allowedAt, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure that the wait resumed with; otherwise the step ends with
                // Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
