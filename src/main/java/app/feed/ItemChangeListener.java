/*
 * Realm change listener for one SnoozeState, keyed by its id, that also remembers the Episode the
 * state pointed to when the listener was built. Every notification leads to one
 * TabManager.launchSync call, which either resyncs the item tab or starts removal by id.
 */
package app.feed;

import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import app.episodes.Episode;
import app.episodes.SnoozeState;

public final class ItemChangeListener implements RealmChangeListener {
    public final TabManager tabManager;
    public final long itemId;
    public final SnoozeState item;
    public final Episode itemOwner;

    public ItemChangeListener(TabManager tabManager, long itemId, SnoozeState snoozeState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snoozeState, "item");
        this.tabManager = tabManager;
        this.itemId = itemId;
        this.item = snoozeState;
        // Captured once at construction; ListenerNotifier detaches this listener from it as well
        // as from the item, and skips it when it is null.
        this.itemOwner = snoozeState.getFeedItem();
    }

    @Override
    public final void onChange(Object obj) {
        SnoozeState snoozeState = null;
        RealmObject realmModel = (RealmObject) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realmModel, "itemOrNapplication");
        // The notified model may be a different object from the stored item; only its
        // RealmObject.y result is used, and the stored item is what gets synced.
        if (RealmObject.y(realmModel)) {
            snoozeState = this.item;
        }
        TabManager tabManager = this.tabManager;
        tabManager.getClass();
        // Removal runs when either the notified model or the stored item fails RealmObject.y.
        if (snoozeState == null || !RealmObject.y(snoozeState)) {
            tabManager.launchSync(null, new RealmDeleteContinuation(tabManager, this.itemId, null, 2));
        } else {
            tabManager.launchSync(snoozeState, new SyncJob(tabManager, snoozeState, null, 1));
        }
    }
}
