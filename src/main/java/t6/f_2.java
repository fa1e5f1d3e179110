package t6;

public final class f_2 implements kotlin.coroutines.Continuation {
    /**
     * A singleton continuation with context kotlin.coroutines.EmptyCoroutineContext.INSTANCE that ignores any result passed to j.
     */
    public static final f_2 d = new f_2();

    @Override
    public final kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
