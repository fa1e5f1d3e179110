/*
 * A single-argument callback that carries one int and applies it to the target it receives, chosen
 * by kind. Kind 0 calls cancelById on an IIpcClientNls; any other kind calls setFilterMode on an
 * IIpcServiceMain. The caller must pass a target whose type matches kind, or the cast fails.
 */
package app.ipc;

public final class IpcInvokeFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int argument;
    public final int kind;

    public IpcInvokeFunction(int argument, int kind) {
        // The arity is 1 because the target is the only invocation argument; the int is fixed at
        // construction.
        super(1);
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 0:

                IIpcClientNls iIpcClientNls = (IIpcClientNls) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iIpcClientNls, "$this$runOnIpcClientNls");

                iIpcClientNls.cancelById(argument);
                return kotlin.Unit.INSTANCE;
            default:

                IIpcServiceMain iIpcServiceMain = (IIpcServiceMain) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iIpcServiceMain, "$this$runOnIpcServiceMain");

                iIpcServiceMain.setFilterMode(argument);

                return kotlin.Unit.INSTANCE;
        }
    }
}
