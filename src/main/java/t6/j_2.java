package t6;

import g6.q_2;

public final class j_2 extends h6.f_2 implements q_2 {
    /**
     * A function reference to s6.c_2.emit. k calls a on the collector with the value and
     * continuation.
     */
    public static final j_2 l = new j_2(3, s6.c_2.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object k(Object collector, Object value, Object continuation) {
        return ((s6.c_2) collector).a(value, (X5.Continuation) continuation);
    }
}
