/*
 * Client-side proxy that turns each IIpcClientNls call into a one-way binder transaction. Every
 * method obtains a Parcel, writes the interface token and then its arguments, transacts with a
 * fixed code and recycles the parcel in a finally block. Codes 1 to 8 must match the switch in
 * IpcClientNlsStub.onTransact. Because the calls are one-way, no reply parcel is read and no
 * result comes back. Any Throwable, including RemoteException, is rethrown unchanged through
 * sneakyThrow, since the interface methods do not declare it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;

import app.notification5.NotificationKey;
import app.notification5.NotificationRules;
import app.notification5.NotificationState;

import java.util.ArrayList;

public final class IpcClientNlsProxy implements IIpcClientNls {

    /**
     * Must be assigned before the first call, because every method transacts through it.
     */
    public IBinder binder;

    @Override
    public final void cancelById(int i) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                parcelWriteInterfaceToken.writeInt(i);
                // Code 6 maps to cancelById in the stub. Flag 1 makes the call one-way, so no
                // reply parcel is passed.
                this.binder.transact(6, parcelWriteInterfaceToken, null, 1);
            } finally {
                // Recycled in finally, so the pooled parcel is returned even when transact throws.
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void postNotification(NotificationRules notificationRules) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                // The leading 1 marks a non-null value; the stub reads this marker and only then
                // unparcels the NotificationRules.
                parcelWriteInterfaceToken.writeInt(1);
                notificationRules.writeToParcel(parcelWriteInterfaceToken, 0);
                this.binder.transact(5, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void updateNotification(NotificationKey parcelable) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                parcelWriteInterfaceToken.writeInt(1);
                parcelable.writeToParcel(parcelWriteInterfaceToken, 0);
                // Code 7 reaches updateNotification in the stub, after the same presence marker
                // followed by the NotificationKey payload.
                this.binder.transact(7, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                // Booleans travel as ints, with true as 1 and false as 0; the stub treats any
                // non-zero value as true.
                parcelWriteInterfaceToken.writeInt(z ? 1 : 0);
                this.binder.transact(3, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void syncState(NotificationState noti) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                // syncState uses code 1 and also writes the 1 marker before the state itself.
                parcelWriteInterfaceToken.writeInt(1);
                noti.writeToParcel(parcelWriteInterfaceToken, 0);
                this.binder.transact(1, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void addPendingKeys(ArrayList<String> arrayList) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                // Written as a string list, so the stub can rebuild it with createStringArrayList
                // under code 4.
                parcelWriteInterfaceToken.writeStringList(arrayList);
                this.binder.transact(4, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void cancelKeys(String[] arrayList) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                // Code 8; the stub reads this back with createStringArray.
                parcelWriteInterfaceToken.writeStringArray(arrayList);
                this.binder.transact(8, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void setPaused(boolean z) {
        try {

            Parcel parcelWriteInterfaceToken = Parcel.obtain();

            try {

                parcelWriteInterfaceToken.writeInterfaceToken("io.leao.nap.service.ipc.IIpcClientNls");
                parcelWriteInterfaceToken.writeInt(z ? 1 : 0);
                // Code 2 is setPaused and code 3 is setEnabled; both use the same int encoding.
                this.binder.transact(2, parcelWriteInterfaceToken, null, 1);
            } finally {
                parcelWriteInterfaceToken.recycle();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
