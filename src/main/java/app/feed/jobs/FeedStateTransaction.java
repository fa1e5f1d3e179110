package app.feed.jobs;

import app.episodes.ItemList;
import app.helpers2.NapHelpers;
import app.nap.realmtasks.RealmTaskLambda;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.realm.Realm;

import state.IdSetState;

/**
 * Applies a selection of ids (action 18's IdSetState) to a feed's filter group, creating the group
 * when the feed has none: the last step of RealmTransactionTask kind 0, on its own.
 */
public final class FeedStateTransaction implements Realm.Transaction {
    public final FeedMessageService service;
    public final ItemList feed;
    public final IdSetState idSetState;
    public final int kind;

    public FeedStateTransaction(FeedMessageService service, ItemList feed, IdSetState idSetState, int kind) {
        this.service = service;
        this.feed = feed;
        this.idSetState = idSetState;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        NapHelpers.getOrCreateRecord(service, feed, new RealmTaskLambda(service, 7, idSetState));
    }
}
