/*
 * Binder base that registers itself under the given interface descriptor and sends each incoming
 * transaction to handleCustomTransact, which subclasses override and which returns false by
 * default. The constructor always sets mode to 1, so the checked path in onTransact is the one
 * taken. Call codes up to 16777215 (IBinder.LAST_CALL_TRANSACTION) must carry the descriptor.
 * Higher, system-level codes go to Binder's own handling first.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public final int mode;

    public BinderStub(String str) {
        this.mode = 1;
        attachInterface(this, str);
    }

    public boolean handleCustomTransact(int i5, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i5, Parcel parcel, Parcel parcel2, int i6) throws RemoteException {
        switch (this.mode) {
            case 1:
                // A system code that Binder itself handles returns true here. Otherwise it still
                // falls through to handleCustomTransact. A call code must carry this descriptor,
                // or enforceInterface throws a SecurityException before any custom handling runs.
                if (i5 > 16777215) {
                    if (super.onTransact(i5, parcel, parcel2, i6)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleCustomTransact(i5, parcel, parcel2);
            default:
                return super.onTransact(i5, parcel, parcel2, i6);
        }
    }
}
