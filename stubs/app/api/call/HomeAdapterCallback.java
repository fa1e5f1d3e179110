// Stand-in for the Play services client manager's API call base (GoogleApiManager's calls on a
// connected client are obfuscated internals): a call reports its status or exception, runs on
// the connected client, registers its pending result and declares its required features.
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class HomeAdapterCallback {
    public final int type;

    public HomeAdapterCallback(int type) {
        this.type = type;
    }

    public abstract boolean shouldAutoResolveMissingFeatures(ClientRequest params);

    public abstract Feature[] getRequiredFeatures(ClientRequest params);

    public abstract void reportStatus(Status status);

    public abstract void reportException(RuntimeException exception);

    public abstract void run(ClientRequest request) throws DeadObjectException;

    public abstract void registerResult(Payload payload, boolean z);

    /** The status of a failed remote call: REMOTE_EXCEPTION (19) with the exception's name and message. */
    public static Status statusFromRemoteException(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
