/*
 * Keeps a binding to the main service and a handle for sending calls to it. It also owns the local
 * IIpcClientNls stub and the lazily built NlsManager that the stub feeds. bind requests the
 * binding, and IpcConnection then reports the handle through setService. runOnService runs a
 * callback against the current handle and drops the handle when a remote call fails.
 */
package app.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import app.nap.realmtasks.RealmActionLambda;
import app.helpers2.AppUtils;
import app.home2.ProviderSwitch;
import app.nls.NlsManager;
import scoped.ScopedProvider;

import io.leao.nap.NapApp;
import io.leao.nap.service.ipc.IpcServiceMain;

public final class IpcServiceConnector {

    public final NapApp context;
    public final IpcConnection connection;
    public final IpcClientNlsStub clientNlsStub;
    public final kotlin.Lazy nlsManager;
    public final ScopedProvider receiverNlsProvider;
    public IIpcServiceMain serviceProxy;
    public int state;

    public IpcServiceConnector(NapApp napApp, ScopedProvider providerLazyOf) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(napApp, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerLazyOf, "receiverNlsProvider");

        this.context = napApp;
        this.connection = new IpcConnection(1, this);
        this.receiverNlsProvider = providerLazyOf;
        this.clientNlsStub = new IpcClientNlsStub(this);
        // Created on the first getValue through getManager, not at construction.
        this.nlsManager = AppUtils.synchronizedLazy(new ProviderSwitch(10, this));
    }

    public static final NlsManager getManager(IpcServiceConnector ipcServiceConnector) {

        Object value2 = ipcServiceConnector.nlsManager.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");

        return (NlsManager) value2;
    }

    public final void bind() {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("io.leao.nap", IpcServiceMain.class.getName()));
        intent.setAction("io.leao.nap.action.24");
        // Flag 1 creates the service if it is not running, for as long as the binding lasts.
        this.context.bindService(intent, this.connection, 1);
    }

    /**
     * Returns true only when a handle existed and the callback finished without a RemoteException.
     * Otherwise it returns false, and nothing is retried.
     */
    public final boolean runOnService(kotlin.jvm.functions.Function1 function1) {

        IIpcServiceMain iIpcServiceMain = this.serviceProxy;
        boolean ran = false;

        if (iIpcServiceMain != null) {

            try {
                // The callback may throw RemoteException without declaring it.
                if (false) {
                    throw (RemoteException) null;
                }
                function1.invoke(iIpcServiceMain);
                ran = true;
            } catch (RemoteException e) {

                // Clears the handle only if it is still the one that failed, so a newer handle set
                // in the meantime survives.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.serviceProxy, iIpcServiceMain)) {
                    this.serviceProxy = null;
                }

            }
        }
        return ran;
    }

    public final void setService(IIpcServiceMain iIpcServiceMain) {

        // Passing the same handle again does nothing, which avoids a second round of setup.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.serviceProxy, iIpcServiceMain)) {

            if (iIpcServiceMain == null) {
                // While the old handle is still stored, the listener is cleared through it before
                // the handle is dropped.
                runOnService(ClearListenerFunction.INSTANCE);
            }

            this.serviceProxy = iIpcServiceMain;
            if (iIpcServiceMain != null) {
                // The new handle must be stored first, because runOnService reads the field.
                runOnService(new RealmActionLambda(15, this));
            }
        }
    }
}
