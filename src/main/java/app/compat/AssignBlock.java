package app.compat;

import app.helpers2.NapHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

// Suspend lambda that, when run, stores the wrapped block in the shared reference.
public final class AssignBlock extends Z5.h_2 implements Function2 {
    public final Ref.ObjectRef target;
    public final Z5.h_2 block;

    public AssignBlock(Ref.ObjectRef target, Function2 block, Continuation completion) {
        super(2, completion);
        this.target = target;
        this.block = (Z5.h_2) block;
    }

    @Override
    public final Continuation c(Continuation completion, Object value) {
        // Each run gets a fresh instance that shares the same target reference.
        return (Continuation) (new AssignBlock(target, (Function2) block, completion));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AssignBlock) c((Continuation) p2, p1)).p(Unit.INSTANCE);
    }

    @Override
    public final Object p(Object result) {
        // A failed resume result is rethrown here, before the shared reference is overwritten.
        NapHelpers.throwIfFailed(result);

        target.element = block;
        return Unit.INSTANCE;
    }
}
