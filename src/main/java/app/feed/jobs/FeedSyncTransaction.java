/*
 * Passes a stored enabled flag to one of two helpers inside a Realm transaction. Type 0 switches a
 * feed through setFeedActive, and any other type applies the nap state to a Schedule through
 * applyNapState.
 */
package app.feed.jobs;

import app.episodes.ItemList;
import app.episodes.Schedule;
import app.helpers.AppHelpers;
import app.service.MessageService;

import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Realm transaction that applies a feed or nap scheduler change, selected by {@code type}.
 */
public final class FeedSyncTransaction implements Realm.Transaction {
    public final int type;

    /**
     * Type 0 needs a FeedMessageService owner and an ItemList target. Any other value needs a
     * NapSchedulerForegroundMessageService owner and a Schedule target, or the casts in execute
     * fail.
     */
    public FeedSyncTransaction(MessageService owner, RealmObject target, boolean enabled, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void execute(Realm realm) {
        switch (type) {
            case 0:
                FeedMessageService service = (FeedMessageService) this.owner;
                Intrinsics.checkNotNullParameter(service, "this$0");
                ItemList feed = (ItemList) this.target;
                Intrinsics.checkNotNullParameter(feed, "$feed");
                AppHelpers.setFeedActive(service, feed, this.enabled);
                break;
            // The null checks run before the helper, so a null owner or target throws before
            // anything is written.
            default:
                NapSchedulerForegroundMessageService service2 = (NapSchedulerForegroundMessageService) this.owner;
                Intrinsics.checkNotNullParameter(service2, "this$0");
                Schedule napScheduler = (Schedule) this.target;
                Intrinsics.checkNotNullParameter(napScheduler, "$napScheduler");
                AppHelpers.applyNapState(service2, napScheduler, this.enabled);
                break;
        }
    }

    public final MessageService owner;
    public final RealmObject target;
    public final boolean enabled;
}
