/*
 * One-argument callback that receives an open Realm, looks up an object by id and, if found,
 * registers a FeedItemHandler to run once it is loaded, passing the timestamp along. kind 0 finds
 * a feed with RealmObjects.findFeed, and any other value finds a snooze item with
 * ShortcutHelper.findByIdOrNull. A null result ends the call without registering anything, and
 * both branches return Unit.
 */
package app.feed;

import app.episodes.ItemList;
import app.episodes.SnoozeState;
import app.realm.RealmObjects;
import app.shortcuts.ShortcutHelper;
import io.realm.Realm;

public final class RealmLookupLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final TabManager repository;
    public final long id;
    public final long timestamp;

    public RealmLookupLambda(TabManager repository, long id, long timestamp, int kind) {
        super(1);
        this.kind = kind;
        this.repository = repository;
        this.id = id;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                TabManager repository = this.repository;
                repository.getClass();
                ItemList feed = RealmObjects.findFeed(repository, realm, this.id);
                if (feed != null) {
                    // The handler kind must match the object type: 0 makes FeedItemHandler cast to
                    // ItemList, and the 1 in the other branch makes it cast to SnoozeState.
                    RealmObjects.whenLoaded(feed, new FeedItemHandler(repository, this.timestamp, 0));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Realm realm = (Realm) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
                TabManager repository = this.repository;
                repository.getClass();
                SnoozeState feedItem = ShortcutHelper.findByIdOrNull(repository, realm, this.id);
                if (feedItem != null) {
                    RealmObjects.whenLoaded(feedItem, new FeedItemHandler(repository, this.timestamp, 1));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
