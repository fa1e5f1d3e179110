/*
 * Two-argument callback run once a feed or a snooze item has loaded; it hands that object to
 * TabManager.queueUpdate along with a RealmUpdateContinuation that brings its schedule entry up to
 * date. kind picks how the first argument is cast: 0 means ItemList, any other value means
 * SnoozeState.
 */
package app.feed;

import app.episodes.ItemList;
import app.episodes.SnoozeState;
import kotlin.jvm.functions.Function2;

public final class FeedItemHandler extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int kind;
    public final TabManager repository;
    public final long timestamp;

    public FeedItemHandler(TabManager repository, long timestamp, int kind) {
        super(2);
        this.kind = kind;
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object value, Object loaded) {
        switch (this.kind) {
            case 0: {
                ItemList feed = (ItemList) value;
                ((Boolean) loaded).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feed, "feed");
                TabManager repository = this.repository;
                repository.getClass();
                // The timestamp given to the constructor becomes the continuation's id, and its
                // completion is null.
                repository.queueUpdate(feed, new RealmUpdateContinuation(repository, feed, this.timestamp, null));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SnoozeState snoozeState = (SnoozeState) value;
                ((Boolean) loaded).booleanValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snoozeState, "item");
                TabManager repository = this.repository;
                repository.getClass();
                // Uses the SnoozeState-first constructor, which fixes the continuation's kind at
                // 1.
                repository.queueUpdate(snoozeState, new RealmUpdateContinuation(snoozeState, repository, this.timestamp, null));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
