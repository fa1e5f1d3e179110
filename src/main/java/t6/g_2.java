package t6;

public final class g_2 implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * A singleton collector that drops every value and returns kotlin.Unit.INSTANCE immediately.
     */
    public static final g_2 d = new g_2();

    @Override
    public final Object emit(Object ignored, kotlin.coroutines.Continuation completion) {
        return kotlin.Unit.INSTANCE;
    }
}
