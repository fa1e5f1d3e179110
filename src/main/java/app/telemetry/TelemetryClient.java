/*
 * Configures a Play services client for the client telemetry service. The constructor hands the
 * context, looper, settings and both callbacks to the superclass along with a fixed int, and it
 * keeps the logging options. The overrides return fixed values: a service descriptor, a start
 * action string, an int constant, true and the shared feature list. They also supply an empty
 * request bundle and the conversion from a binder to a service interface.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import app.binder.TelemetryFeatures;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryClient extends com.google.android.gms.common.internal.a_2 {

    public final TelemetryLoggingOptions telemetryConfig;

    public TelemetryClient(
            Context context,
            Looper looper,
            ClientSettings baseGmsClient,
            TelemetryLoggingOptions telemetryConfig,
            ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedCallbacks
    ) {
        super(
                context,
                looper,
                270,
                baseGmsClient,
                connectionCallbacks,
                connectionFailedCallbacks
        );
        this.telemetryConfig = telemetryConfig;
    }

    @Override
    public final String s() {
        // The same descriptor string is used by o, both for the local lookup and for wrapping the
        // binder.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String t() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final int n() {
        return 203400000;
    }

    @Override
    public final boolean u() {
        return true;
    }

    @Override
    public final IInterface o(final IBinder iBinder) {
        TelemetryServiceProxy telemetryClientProxy;
        // A null binder yields null. Otherwise a local interface of the proxy type is reused, and
        // anything else, including a null lookup result, is wrapped in a new TelemetryServiceProxy
        // under the same descriptor.
        if (iBinder == null) {
            telemetryClientProxy = null;
        } else {
            IInterface iInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            telemetryClientProxy = iInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) iInterface : new TelemetryServiceProxy(
                    iBinder,
                    "com.google.android.gms.common.internal.service.IClientTelemetryService"
            );
        }
        return telemetryClientProxy;
    }

    @Override
    public final Bundle q() {
        Bundle getServiceRequestExtraArgs = new Bundle();
        // Calling getClass() on a null telemetryConfig throws NullPointerException, so the options
        // must be present. Nothing from them is copied into the bundle, which is returned empty.
        telemetryConfig.getClass();
        return getServiceRequestExtraArgs;
    }

    @Override
    public final Feature[] p() {
        return TelemetryFeatures.FEATURES;
    }
}
