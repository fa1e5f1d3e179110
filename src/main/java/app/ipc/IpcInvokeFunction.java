package app.ipc;

/**
 * Kind 0 calls cancelById on the client with argument; every other kind calls setFilterMode on the
 * main service with it.
 */
public final class IpcInvokeFunction extends h6.h_2 implements g6.l_2 {
    public final int argument;
    public final int kind;

    public IpcInvokeFunction(int argument, int kind) {
        super(1);
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object m(Object obj) {

        switch (this.kind) {
            case 0:

                IIpcClientNls iIpcClientNls = (IIpcClientNls) obj;

                h6.g_2.e(iIpcClientNls, "$this$runOnIpcClientNls");

                iIpcClientNls.cancelById(argument);
                return U5.h_2.a;
            default:

                IIpcServiceMain iIpcServiceMain = (IIpcServiceMain) obj;

                h6.g_2.e(iIpcServiceMain, "$this$runOnIpcServiceMain");

                iIpcServiceMain.setFilterMode(argument);

                return U5.h_2.a;
        }
    }
}
