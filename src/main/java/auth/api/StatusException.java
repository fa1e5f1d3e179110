/*
 * ApiException subtype that adds nothing but a distinct type to catch.
 */
package auth.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
