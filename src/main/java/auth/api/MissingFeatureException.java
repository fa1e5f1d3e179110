/*
 * Unchecked exception that carries the absent Feature and builds its message from it on each
 * getMessage call.
 */
package auth.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // A null feature yields "Missing null".
        return "Missing " + String.valueOf(this.feature);
    }
}
