/*
 * A ServiceConnection shared by two connectors and selected by kind: 0 for NlsIpcConnector and any
 * other value for IpcServiceConnector, with target holding the connector. On connect it stores a
 * service handle in the connector, and on disconnect it clears that handle. When the binding dies
 * it clears the handle, unbinds and binds again, so the connector reconnects.
 */
package app.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import io.leao.nap.service.ipc.IpcServiceMain;

public final class IpcConnection implements ServiceConnection {

    /**
     * 0 means target is an NlsIpcConnector and any other value means an IpcServiceConnector. This
     * must agree with target's real type, or the casts fail.
     */
    public final int kind;

    public final Object target;

    public IpcConnection(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {

        switch (kind) {

            default:
                IpcServiceConnector ipcServiceConnector = ((IpcServiceConnector) target);
                // setService(null) first lets the connector unregister its listener while the old
                // proxy is still held.
                ipcServiceConnector.setService(null);
                Context context = ipcServiceConnector.context;
                // Unbinding before binding again releases the dead binding before a fresh one is
                // requested.
                context.unbindService(ipcServiceConnector.connection);
                ipcServiceConnector.bind();
                break;
            case 0:
                NlsIpcConnector nlsIpcConnector = ((NlsIpcConnector) target);
                nlsIpcConnector.service = null;
                Context context2 = nlsIpcConnector.context;
                context2.unbindService(nlsIpcConnector.connection);
                nlsIpcConnector.bind();
                break;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        Object thisObject = target;
        int i = kind;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentName, "className");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iBinder, "service");

        switch (i) {

            default:

                IpcServiceConnector ipcServiceConnector = (IpcServiceConnector) thisObject;
                IIpcServiceMain ipcServiceMain = null;
                // In the same process the binder returns its local IIpcServiceMain and calls are
                // direct. Otherwise a proxy wraps the binder and marshals each call.
                IInterface localInterface = iBinder.queryLocalInterface("io.leao.nap.service.ipc.IIpcServiceMain");
                if (localInterface == null || !(localInterface instanceof IIpcServiceMain)) {
                    IpcServiceMainProxy ipcServiceMainProxy = new IpcServiceMainProxy();
                    ipcServiceMainProxy.binder = iBinder;
                    ipcServiceMain = ipcServiceMainProxy;
                } else {
                    ipcServiceMain = (IIpcServiceMain) localInterface;
                }
                ipcServiceConnector.setService(ipcServiceMain);
                break;
            case 0:
                NlsIpcConnector ipcServiceConnectorNls = (NlsIpcConnector) thisObject;
                // Case 0 casts the binder to IpcServiceBinder, which works only when the service
                // runs in this process; the connector then takes the service object directly.
                IpcServiceMain serviceMainNls = ((IpcServiceBinder) iBinder).service;
                ipcServiceConnectorNls.service = serviceMainNls;
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

        switch (kind) {

            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentName, "className");
                IpcServiceConnector ipcServiceConnector = (IpcServiceConnector) target;
                // Only clears the handle. The binding itself stays requested, unlike
                // onBindingDied, which unbinds and binds again.
                ipcServiceConnector.setService(null);
                break;

            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentName, "className");
                NlsIpcConnector ipcServiceConnectorNls = (NlsIpcConnector) target;
                ipcServiceConnectorNls.service = null;
                break;
        }
    }
}
