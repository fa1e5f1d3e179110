/*
 * A Binder that carries a direct reference to the service object, which IpcConnection reads for
 * in-process connections.
 */
package app.ipc;

import android.os.Binder;

import io.leao.nap.service.ipc.IpcServiceMain;

public final class IpcServiceBinder extends Binder {

    public final IpcServiceMain service;

    public IpcServiceBinder(IpcServiceMain ipcServiceMain) {

        this.service = ipcServiceMain;
    }
}
