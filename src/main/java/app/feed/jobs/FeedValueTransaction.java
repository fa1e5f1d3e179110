package app.feed.jobs;

import app.episodes.ItemList;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.realm.Realm;

/**
 * Stores a feed's read-on-scroll setting (FeedMessageService action 2): 1 on, 0 off, 2 the
 * default. The kind is 0, the only one the service uses.
 */
public final class FeedValueTransaction implements Realm.Transaction {
    public final FeedMessageService service;
    public final ItemList feed;
    public final int value;
    public final int kind;

    public FeedValueTransaction(FeedMessageService service, ItemList feed, int value, int kind) {
        this.service = service;
        this.feed = feed;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        feed.setReadOnScroll(value);
    }
}
