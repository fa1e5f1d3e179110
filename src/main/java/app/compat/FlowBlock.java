/*
 * Collects a flow to its end with no action per value, so only the flow's own operators do work.
 * It is launched as a coroutine body: invoke starts a fresh copy, and invokeSuspend suspends
 * inside collect and is resumed once the flow ends or fails.
 */
package app.compat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Suspend lambda that collects the flow to its end (the block launchCollecting starts).
public final class FlowBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Flow flow;
    public int label;

    public FlowBlock(Flow flow, Continuation completion) {
        super(2, completion);
        this.flow = flow;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; only the flow is carried over.
        return (Continuation) new FlowBlock(flow, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FlowBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set first, so the resumption after a suspended collect lands in case 1.
                label = 1;
                if (FlowKt.collect(flow, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // An exception from the flow arrives here as a failure and is rethrown, failing
                // the launching job.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
