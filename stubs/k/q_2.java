// Stand-in for an AppCompat internal that the shrunk build names k.q_2 (the real class is not public):
// a host that records whether it is started (e), which app.lifecycle.LifecycleStateObserver keeps
// up to date and app.lifecycle.HostOwner hands out.
package k;

public class q_2 {
    /** True between ON_START and ON_STOP of the owner's lifecycle. */
    public boolean e;
}
