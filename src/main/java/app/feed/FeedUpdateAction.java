/*
 * Two-argument callback that acts on a loaded model only when its ScheduleEntry gate has an index.
 * Mode 0 handles a feed: it registers at most one FeedChangeListener per feed id, then syncs or
 * removes the feed's tab. Any other mode handles a SnoozeState: it stores the state with putItem,
 * then syncs or removes it. The Boolean second argument is unboxed only to reject null, and Unit
 * is returned in every case.
 */
package app.feed;

import kotlin.jvm.functions.Function2;

import io.realm.RealmObject;

import java.util.HashMap;

import app.episodes.ItemList;
import app.episodes.SnoozeState;

public final class FeedUpdateAction extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int mode;
    public final schedule.model.ScheduleEntry gate;
    public final TabManager tabManager;
    public final long id;

    public FeedUpdateAction(schedule.model.ScheduleEntry dateSelection, TabManager tabManager, long id, int mode) {
        super(2);
        this.mode = mode;
        this.gate = dateSelection;
        this.tabManager = tabManager;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ItemList feed = (ItemList) obj;
                ((Boolean) obj2).getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
                // Without an index on the gate entry, nothing happens in this branch, not even
                // listener registration.
                if (this.gate.hasIndex()) {
                    TabManager tabManager = this.tabManager;
                    long feedId = this.id;
                    HashMap hashMap = tabManager.feedListeners;
                    Long key = Long.valueOf(feedId);
                    // Register a change listener only once per feed
                    if (!hashMap.containsKey(key)) {
                        FeedChangeListener changeListener = new FeedChangeListener(tabManager, feedId, feed);
                        // The map entry lets the listener be found and detached later. A later
                        // call with the same id keeps the first listener, even if it passes a
                        // different feed object.
                        feed.u(changeListener);
                        hashMap.put(key, changeListener);
                    }
                    // The first sync runs at once instead of waiting for a change notification,
                    // making the same choice that FeedChangeListener.onChange makes.
                    if (RealmObject.y(feed)) {
                        tabManager.launchSync(feed, new SyncJob(tabManager, feed, null, 0));
                    } else {
                        tabManager.launchSync(null, new RealmDeleteContinuation(tabManager, feedId, null, 1));
                    }
                }
                break;
            default:
                SnoozeState item = (SnoozeState) obj;
                ((Boolean) obj2).getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                if (this.gate.hasIndex()) {
                    TabManager tabManager2 = this.tabManager;
                    long itemId = this.id;
                    // Unlike the feed branch, no listener is attached here; putItem receives the
                    // id and the item.
                    tabManager2.putItem(itemId, item);
                    if (RealmObject.y(item)) {
                        tabManager2.launchSync(item, new SyncJob(tabManager2, item, null, 1));
                    } else {
                        tabManager2.launchSync(null, new RealmDeleteContinuation(tabManager2, itemId, null, 2));
                    }
                }
                break;
        }
        return unit;
    }
}
