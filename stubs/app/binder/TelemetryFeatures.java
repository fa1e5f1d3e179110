// Stand-in for Play services' feature list of the client telemetry API (an internal class of
// play-services-base), which app.telemetry.TelemetryClient reports as its API features.
package app.binder;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] FEATURES = {CLIENT_TELEMETRY};

    private TelemetryFeatures() {
    }
}
