package app.home2;

import app.ipc.IpcServiceConnector;

import kotlin.jvm.functions.Function0;

/**
 * Small providers, chosen by kind. Kinds 2, 4, 6 and 8 give their fragment as the view-model store
 * owner; kinds 3, 5, 7 and 9 resolve the owner through the producer they wrap; kind 10 gives the
 * IpcServiceConnector's NlsManager.
 */
public final class ProviderSwitch implements Function0 {
    public final int kind;
    public final Object owner;

    public ProviderSwitch(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
            case 5:
            case 7:
            case 9:
            case 21:
            case 29:
                return ((Function0) owner).invoke();
            case 10:
                return ((IpcServiceConnector) owner).receiverNlsProvider.get();
            default:
                return owner;
        }
    }
}
