/*
 * Realm change listener bound to one feed and its id; FeedUpdateAction creates and registers it,
 * and ListenerNotifier detaches it. Each notification is routed to TabManager.launchSync.
 */
package app.feed;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import app.episodes.ItemList;

public final class FeedChangeListener implements RealmChangeListener {
    public final TabManager tabManager;
    /**
     * Kept apart from the model so removal can still name the feed once the model no longer passes
     * RealmObject.y.
     */
    public final long feedId;
    public final ItemList feed;

    public FeedChangeListener(TabManager tabManager, long feedId, ItemList feed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
        this.tabManager = tabManager;
        this.feedId = feedId;
        this.feed = feed;
    }

    @Override
    public final void onChange(Object obj) {
        // The notified object is cast to ItemList, so this listener only works on ItemList models.
        ItemList feed = (ItemList) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
        TabManager tabManager = this.tabManager;
        tabManager.getClass();
        // If the feed passes RealmObject.y, the feed tab is resynced. Otherwise removal is started with the
        // stored id.
        if (RealmObject.y(feed)) {
            tabManager.launchSync(feed, new SyncJob(tabManager, feed, null, 0));
        } else {
            tabManager.launchSync(null, new RealmDeleteContinuation(tabManager, this.feedId, null, 1));
        }
    }
}
