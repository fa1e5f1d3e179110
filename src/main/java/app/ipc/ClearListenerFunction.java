/*
 * A single-argument callback for runOnService that unregisters the client listener on the main
 * service, by passing a null binder and false, and returns Unit.
 */
package app.ipc;

public final class ClearListenerFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The class holds no state, so one shared instance serves every call.
     */
    public static final ClearListenerFunction INSTANCE = new ClearListenerFunction(1);

    public ClearListenerFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        IIpcServiceMain iIpcServiceMain = (IIpcServiceMain) obj;


        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iIpcServiceMain, "$this$runOnIpcServiceMain");

        iIpcServiceMain.registerListener(null, false);
        return kotlin.Unit.INSTANCE;
    }
}
