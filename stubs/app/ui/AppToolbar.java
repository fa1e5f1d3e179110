// Stand-in for Play services' client builder of the client telemetry API (an internal class of
// play-services-base), which app.telemetry.TelemetryClientBase extends: it builds the
// TelemetryClient with the API's options.
package app.ui;

import android.content.Context;
import android.os.Looper;

import app.telemetry.TelemetryClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public class AppToolbar extends Api.AbstractClientBuilder {
    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new TelemetryClient(context, looper, clientSettings, (TelemetryLoggingOptions) options,
                connectionCallbacks, connectionFailedListener);
    }
}
