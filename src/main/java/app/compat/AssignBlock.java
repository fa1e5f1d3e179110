/*
 * Suspend lambda used by AppUtilsKt.createCollectingFlow. Running it writes the wrapped block into
 * a shared Ref.ObjectRef, so whoever holds that reference sees block in place of this lambda.
 * create and invoke make a fresh instance for each run.
 */
package app.compat;

import app.helpers2.NapHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

// Suspend lambda that, when run, stores the wrapped block in the shared reference.
public final class AssignBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef target;
    public final kotlin.coroutines.jvm.internal.SuspendLambda block;

    public AssignBlock(Ref.ObjectRef target, Function2 block, Continuation completion) {
        super(2, completion);
        this.target = target;
        this.block = (kotlin.coroutines.jvm.internal.SuspendLambda) block;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new AssignBlock(target, (Function2) block, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AssignBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // NapHelpers.throwIfFailed runs first, so if it throws for a failed result, the assignment
        // below is skipped.
        NapHelpers.throwIfFailed(result);

        target.element = block;
        return Unit.INSTANCE;
    }
}
