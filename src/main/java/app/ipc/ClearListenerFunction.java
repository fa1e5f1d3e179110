package app.ipc;

/**
 * Sends registerListener with a null listener and false; setService runs it just before the proxy
 * is dropped.
 */
public final class ClearListenerFunction extends h6.h_2 implements g6.l_2 {
    public static final ClearListenerFunction INSTANCE = new ClearListenerFunction(1);

    public ClearListenerFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object m(Object obj) {
        IIpcServiceMain iIpcServiceMain = (IIpcServiceMain) obj;


        h6.g_2.e(iIpcServiceMain, "$this$runOnIpcServiceMain");

        iIpcServiceMain.registerListener(null, false);
        return U5.h_2.a;
    }
}
