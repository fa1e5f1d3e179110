package auth.api;

import common.Result;

/**
 * Single-method callback handed a Result when one is delivered.
 */
public interface ResultCallback {
    void onResult(Result result);
}
