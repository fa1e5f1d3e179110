/*
 * Binds to the service and, once connected in the same process, holds the service object directly.
 * runIfConnected runs a callback against the service's current serviceBridge client. It returns
 * false when there is no service, no bridge, or the call fails with a RemoteException.
 */
package app.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import io.leao.nap.NapApp;
import io.leao.nap.service.ipc.IpcServiceMain;

public final class NlsIpcConnector {
    public final NapApp context;
    public final IpcConnection connection;
    public IpcServiceMain service;

    public NlsIpcConnector(NapApp napApp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napApp, "context");
        this.context = napApp;
        this.connection = new IpcConnection(0, this);
    }

    public final void bind() {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("io.leao.nap", IpcServiceMain.class.getName()));
        intent.setAction("io.leao.nap.action.25");
        // Differs from IpcServiceConnector.bind only in the intent action; the connection used
        // here is kind 0.
        this.context.bindService(intent, this.connection, 1);
    }

    public final boolean runIfConnected(kotlin.jvm.functions.Function1 function1) {

        boolean z;
        IpcServiceMain ipcServiceMain = this.service;
        if (ipcServiceMain != null) {

            // The bridge is read once into a local, so the call and the later identity check use
            // the same object.
            IIpcClientNls iIpcClientNls = ipcServiceMain.serviceBridge;

            if (iIpcClientNls != null) {

                try {
                    // The callback may throw RemoteException without declaring it.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    function1.invoke(iIpcClientNls);
                    z = true;
                } catch (RemoteException e) {

                    // Only the bridge that failed is cleared; one replaced in the meantime is
                    // kept.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(ipcServiceMain.serviceBridge, iIpcClientNls)) {
                        ipcServiceMain.serviceBridge = null;
                    }

                    z = false;
                }
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }
}
