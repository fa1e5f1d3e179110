// Stand-in for Play services' binder proxy of IClientTelemetryService (an internal class of
// play-services-base), which app.telemetry.TelemetryClient wraps a remote binder in: it keeps the
// binder and its interface descriptor.
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

public final class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public TelemetryServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
