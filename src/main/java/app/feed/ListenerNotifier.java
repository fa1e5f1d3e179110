/*
 * Single-argument callbacks that take one map entry of id to listener, detach that listener from
 * the Realm models it holds, and return TRUE. Two shared instances choose the behavior by mode:
 * one for feed listeners, the other for item listeners, which also detaches from the owning
 * episode.
 */
package app.feed;

import io.realm.RealmObject;

// Detaches a change listener from the models it observes
public final class ListenerNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Mode 0 instance, for entries whose value is a FeedChangeListener.
     */
    public static final ListenerNotifier keepAliveInstance = new ListenerNotifier(1, 0);
    /**
     * Mode 1 instance, for entries whose value is an ItemChangeListener.
     */
    public static final ListenerNotifier staleInstance;
    public final int mode;
    static {
        ListenerNotifier notifier = new ListenerNotifier(1, 1);
        staleInstance = notifier;
    }
    public ListenerNotifier(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object listener) {
        switch (this.mode) {
            case 0:
                java.util.Map.Entry entry = (java.util.Map.Entry) listener;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                Long key = (Long) entry.getKey();
                FeedChangeListener listenerInstance = (FeedChangeListener) entry.getValue();
                // Detaches from the feed object stored in the listener itself, which is the object
                // it was registered on.
                listenerInstance.feed.z(listenerInstance);
                return Boolean.TRUE;
            default:
                break;
        }
        // Any mode other than 0 ends up here; an entry holding a different listener type fails the
        // cast.
        listener = (java.util.Map.Entry) listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)listener, "<name for destructuring parameter 0>");
        Long key = (Long)((java.util.Map.Entry)listener).getKey();
        ItemChangeListener listenerInstance = (ItemChangeListener) ((java.util.Map.Entry)listener).getValue();
        listenerInstance.item.z(listenerInstance);
        RealmObject itemOwner = listenerInstance.itemOwner;
        // The owner was captured when the listener was built and may be null.
        if (itemOwner != null) {
            itemOwner.z(listenerInstance);
        }
        return Boolean.TRUE;
    }
}
