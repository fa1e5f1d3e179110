/*
 * Wraps a ResultDispatcher in a final field. The shared static instance is built once, at class
 * initialization, with the main looper.
 */
package auth.api;

import android.os.Looper;

import internal.ResultDispatcher;

public final class LooperHolder {
    public static final LooperHolder instance = new LooperHolder(new ResultDispatcher(1), Looper.getMainLooper());
    public final ResultDispatcher delegate;

    // The looper is accepted but not kept.
    public LooperHolder(ResultDispatcher delegate, Looper looper) {
        this.delegate = delegate;
    }
}
