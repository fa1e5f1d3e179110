package app.feed;

import io.realm.e0_2;
import io.realm.s0;

import app.episodes.ItemList;

/**
 * Observes one feed. The feed id is kept apart from the feed object so that the removal path can
 * still name it.
 */
public final class FeedChangeListener implements e0_2 {
    public final TabManager tabManager;
    public final long feedId;
    public final ItemList feed;

    public FeedChangeListener(TabManager tabManager, long feedId, ItemList feed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
        this.tabManager = tabManager;
        this.feedId = feedId;
        this.feed = feed;
    }

    @Override
    public final void a(Object obj) {
        ItemList feed = (ItemList) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
        TabManager tabManager = this.tabManager;
        tabManager.getClass();
        // If the feed passes s0.y, the feed tab is resynced. Otherwise removal is started with the
        // stored id.
        if (s0.y(feed)) {
            tabManager.launchSync(feed, new SyncJob(tabManager, feed, null, 0));
        } else {
            tabManager.launchSync(null, new RealmDeleteContinuation(tabManager, this.feedId, null, 1));
        }
    }
}
