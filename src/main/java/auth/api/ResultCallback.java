/*
 * Callback interface that receives a single Result through onResult.
 */
package auth.api;

import com.google.android.gms.common.api.Result;

public interface ResultCallback {
    void onResult(Result result);
}
