/*
 * Runs a block once a lifecycle is at least STARTED, as a coroutine body a scope launches. invoke
 * builds a fresh copy through create and starts it, and invokeSuspend is a two-state machine:
 * label 0 calls withStarted, and label 1 is the resumption after withStarted has suspended.
 */
package app.compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body launched on a lifecycle's scope: waits until the lifecycle is at least STARTED,
 * then runs block once (NavigationStateCollector hands it a HomeTaskBlock when the fragment is
 * not started yet).
 */
public final class DismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Lifecycle lifecycle;
    public final Function0 block;
    public int label;

    public DismissJob(Lifecycle lifecycle, Function0 block, Continuation completion) {
        super(2, completion);
        this.lifecycle = lifecycle;
        this.block = block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DismissJob(lifecycle, block, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a resumption enters case 1 instead of
                // calling withStarted a second time.
                label = 1;
                // withStarted either returns at once or returns COROUTINE_SUSPENDED, which is
                // passed up so the caller suspends too.
                if (WithLifecycleStateKt.withStarted(lifecycle, block, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure that withStarted resumed this body with.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The block's own result is dropped; the coroutine always completes with Unit.
        return Unit.INSTANCE;
    }
}
