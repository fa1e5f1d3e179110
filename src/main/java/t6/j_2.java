package t6;

import kotlin.jvm.functions.Function3;

public final class j_2 extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
    /**
     * A function reference to kotlinx.coroutines.flow.FlowCollector.emit. k calls a on the collector with the value and
     * continuation.
     */
    public static final j_2 l = new j_2(3, kotlinx.coroutines.flow.FlowCollector.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        return ((kotlinx.coroutines.flow.FlowCollector) collector).emit(value, (kotlin.coroutines.Continuation) continuation);
    }
}
