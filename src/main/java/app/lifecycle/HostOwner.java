/*
 * Lifecycle owner that also hands out a q_2 through getHost.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import k.q_2;

public interface HostOwner extends LifecycleOwner {
    public q_2 getHost();
}
