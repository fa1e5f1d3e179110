package app.db;

import android.content.Context;

import app.episodes.AppGroup;
import app.episodes.ExpiryState;
import app.episodes.ItemList;
import app.episodes.SyncState;
import app.episodes.TimeSlot;

import app.shortcuts.ShortcutHelper;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * The realm configuration's initial data (ComponentProvider sets it as the builder's j): runs once, when the realm
 * is first created, and writes the single ExpiryState, SyncState and TimeSlot rows that their readers
 * (ConfigurationSyncAction, RuleRepository.finish, InstalledPackageRepository, TransactionLambda) expect to find.
 */
public final class InitialRealmData implements Realm.Transaction {
    public final Context context;

    public InitialRealmData(Context context) {
        this.context = context;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealm(new ExpiryState());
        realm.copyToRealm(new SyncState());
        realm.copyToRealm(new TimeSlot());
        addFixedFeeds(realm);
    }

    /**
     * The fixed feeds that the code looks up by id (NotificationUtils.getDisplayTitle names them), each with its
     * rule, the tab state that TabManager follows: -2 the search feed (FeedSearchFragment), no tab until a search is
     * opened as one; 0 the saved feed (ItemListFragment2), an open tab; 1 the "all" feed, the start tab (state 2,
     * the fallback start feed of FeedMessageService.setExclusiveBadge), active with a filter that takes all.
     */
    private static void addFixedFeeds(Realm realm) {
        for (long id : new long[]{-2L, 0L, 1L}) {
            ItemList feed = ShortcutHelper.createSchedule(realm, id, 0, false, true, id == 1L, true, true);
            feed.updateOwnerState(id == 1L ? 2 : id == 0L ? 1 : 0);
            if (id != 0L) {
                // The all feed is active (RuleRepository files each new notification into the active feeds whose
                // filter matches) and its filter, an app group without apps or words, matches every notification.
                // The search feed's filter takes the searched words (insertFeedText) as words to find: position 0
                // (FilterSettings, EventTaskTransaction: a group at position 0 keeps what its words match).
                AppGroup filter = new AppGroup();
                filter.applications = new RealmList();
                filter.setAppId(id == 1L ? 1L : 2L);
                filter.setPosition(id == 1L ? 1 : 0);
                feed.setFolder(realm.copyToRealm(filter));
            }
        }
    }
}
