package app.holder;

/**
 * Realm state that each RealmHolder keeps: the realm bound to it (null while unbound), callbacks
 * queued until one is bound, whether it is registered with RealmHolderRegistry, and its job.
 */
public final class HolderState {
    public Object realm;
    public Object pendingCallbacks;
    public boolean registered;
    public Object job;
}
