package app.compat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

// Suspend lambda that hands each value to whatever block the shared reference holds when the
// value arrives (the transform of AppUtilsKt.createCollectingFlow). The reference starts with an
// AssignBlock, so the first value only installs the caller's block.
public final class CollectingBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef target;
    public Object value;
    public int label;

    public CollectingBlock(Ref.ObjectRef target, Continuation completion) {
        super(2, completion);
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CollectingBlock block = new CollectingBlock(target, completion);
        block.value = value;
        return block;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectingBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // A suspended block resumes this lambda with its result (case 1).
                return ((Function2) target.element).invoke(value, this);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
