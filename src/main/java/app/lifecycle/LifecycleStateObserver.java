/*
 * Keeps the host's flag e true from ON_START of the observed owner and sets it false again on
 * ON_STOP.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import k.q_2;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final q_2 host;

    public LifecycleStateObserver(q_2 host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        q_2 host = this.host;

        // Any other event, such as ON_RESUME or ON_DESTROY, leaves e unchanged.
        if (event == Lifecycle.Event.ON_START) {
            host.e = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            host.e = false;
        }
    }
}
