/*
 * A proxy that sends IIpcServiceMain calls over a binder as one-way transactions with codes 1 to
 * 6. Each method writes the interface token and its arguments into a pooled Parcel, transacts and
 * recycles the parcel in finally. The data-map, remove and update methods declare RemoteException,
 * while registerListener and setFilterMode rethrow any failure unchanged through sneakyThrow.
 * IpcConnection creates this proxy when queryLocalInterface finds no local implementation.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.notification5.NotificationKey;
import ui.sidesheet.SideSheetHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class IpcServiceMainProxy implements IIpcServiceMain {
    /**
     * Assigned by IpcConnection right after construction; every call transacts through it.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void putDataMap(HashMap hashMap, ArrayList arrayList) throws RemoteException {

        Parcel parcelWriteInterfaceToken = Parcel.obtain();

        try {

            parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcServiceMain");
            // The map goes first and the list second, and the receiving side must read them back
            // in that order.
            parcelWriteInterfaceToken.writeMap(hashMap);
            SideSheetHelper.writeParcelableList(parcelWriteInterfaceToken, arrayList);
            // Code 3. sendDataMap uses the same layout under code 2, so only the code tells the
            // two apart.
            this.binder.transact(3, parcelWriteInterfaceToken, null, 1);
        } finally {
            parcelWriteInterfaceToken.recycle();
        }
    }

    @Override
    public final void sendDataMap(HashMap hashMap, ArrayList arrayList) throws RemoteException {

        Parcel parcelWriteInterfaceToken = Parcel.obtain();

        try {

            parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcServiceMain");
            parcelWriteInterfaceToken.writeMap(hashMap);
            SideSheetHelper.writeParcelableList(parcelWriteInterfaceToken, arrayList);
            this.binder.transact(2, parcelWriteInterfaceToken, null, 1);
        } finally {
            parcelWriteInterfaceToken.recycle();
        }
    }

    @Override
    public final void registerListener(IIpcClientNls binder, boolean z) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcServiceMain");
                // Writes the stub's binder, or null for the unregister call made by
                // ClearListenerFunction.
                parcelWriteInterfaceToken.writeStrongInterface(binder);
                parcelWriteInterfaceToken.writeInt(z ? 1 : 0);
                this.binder.transact(1, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void removeKeys(ArrayList arrayList) throws RemoteException {

        Parcel parcelWriteInterfaceToken = Parcel.obtain();

        try {

            parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcServiceMain");
            SideSheetHelper.writeParcelableList(parcelWriteInterfaceToken, arrayList);
            // Code 4 carries only the list.
            this.binder.transact(4, parcelWriteInterfaceToken, null, 1);
        } finally {
            parcelWriteInterfaceToken.recycle();
        }
    }

    @Override
    public final void setFilterMode(int i) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcServiceMain");
                parcelWriteInterfaceToken.writeInt(i);
                // Code 5, reached from IpcInvokeFunction for kinds other than 0.
                this.binder.transact(5, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void setUpdate(NotificationKey NotificationKey) throws RemoteException {

        Parcel parcelWriteInterfaceToken = Parcel.obtain();

        try {

            parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcServiceMain");

            // A 1 followed by the key marks presence, and a lone 0 means null; IpcClientNlsProxy
            // uses the same convention.
            if (NotificationKey != null) {
                parcelWriteInterfaceToken.writeInt(1);
                NotificationKey.writeToParcel(parcelWriteInterfaceToken, 0);
            } else {
                parcelWriteInterfaceToken.writeInt(0);
            }

            this.binder.transact(6, parcelWriteInterfaceToken, null, 1);
        } finally {
            parcelWriteInterfaceToken.recycle();
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
