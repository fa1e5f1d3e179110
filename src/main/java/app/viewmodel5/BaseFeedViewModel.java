/*
 * Shared base for feed view models that follow one record, chosen by a long id kept in the
 * saved-state handle. When a realm is bound, it adds that id to the feed updater's pending set and
 * loads the matching record into results. When the realm is unbound, it removes the id and clears
 * the record. publishSelection reads the loaded record and hands the id, a selection value and the
 * record's folder ids to the resultSet callback. onCleared unregisters from the registry and drops
 * the callbacks.
 */
package app.viewmodel5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.episodes.AppGroup;
import app.episodes.ItemList;

import app.helpers.AppHelpers;

import app.helpers2.RealmReader;

import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;

import app.notify.util.NotificationUtils;

import app.shortcuts.ShortcutHelper;

import app.holder.HolderState;

import app.store.ChangeSubscriber;

import app.sync.RealmDataSource;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.HashSet;

public abstract class BaseFeedViewModel extends BaseTabViewModel implements RealmHolder, RealmReader {
    public final NapApp app;
    public final RealmHolderRegistry realmHolderManager;
    public final RealmDataSource stateFeedUpdater;
    public final SavedStateHandle savedStateHandle;
    public final HolderState subscriptions;
    /**
     * Assigned from outside; publishSelection calls it with the saved id, the selection value and
     * either a folder id set or null.
     */
    public Function3 resultSet;

    public final ChangeSubscriber results;
    public Function1 firstDialog;
    public Function1 secondDialog;


    public BaseFeedViewModel(NapApp context, RealmHolderRegistry realmHolderManager, RealmDataSource stateNapplicationFeedUpdater, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        Intrinsics.checkNotNullParameter(stateNapplicationFeedUpdater, "stateNapplicationFeedUpdater");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");


        this.app = context;
        this.realmHolderManager = realmHolderManager;
        this.stateFeedUpdater = stateNapplicationFeedUpdater;
        this.savedStateHandle = savedStateHandle;

        subscriptions = new HolderState();
        // results holds the currently loaded record, and publishSelection reads its current value.
        results = new ChangeSubscriber(0);
    }

    @Override
    public void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmDataSource stateFeedUpdater = getStateFeedUpdater();
        long savedId = getSavedId();
        // The saved id goes into the updater's pending collection, and onRealmUnbound removes the
        // same id, so the two calls must stay paired.
        stateFeedUpdater.pending.add(savedId);

        long id = ShortcutHelper.getKeyLong(savedStateHandle);
        // The id is read again from the handle instead of reusing savedId; both come from the same
        // key, so they are equal.
        final ItemList item = AppHelpers.findRecordByIdAsync(realm, id);
        results.setRealmObject(item);
    }

    @Override
    public void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);

        RealmDataSource stateFeedUpdater = getStateFeedUpdater();
        long savedId = getSavedId();
        stateFeedUpdater.pending.remove(savedId);

        // After this, publishSelection finds no record and passes a null id set.
        results.setRealmObject(null);
    }

    public final RealmHolderRegistry getRealmHolderManager() {
        return this.realmHolderManager;
    }

    public final RealmDataSource getStateFeedUpdater() {
        return this.stateFeedUpdater;
    }

    public final long getSavedId() {
        return ShortcutHelper.getKeyLong(savedStateHandle);
    }

    @Override
    public final HolderState getState() {
        return subscriptions;
    }

    @Override
    public final void onCleared() {
        super.onCleared();

        // super.onCleared has already cleared the two base tab callbacks; this step unregisters
        // from the registry before this model's own callbacks are nulled.
        getRealmHolderManager().unregister(this);

        firstDialog = null;
        secondDialog = null;
        resultSet = null;
    }

    /**
     * Does nothing until resultSet is set. idSet stays null when the record is missing, fails
     * either RealmObject check, or has no folder.
     */
    public final void publishSelection(int value) {
        if (resultSet != null) {
            // The values are boxed because resultSet is an untyped Function3 that takes objects.
            Long savedId = getSavedId();
            Integer selection = value;
            // Only a loaded, valid record contributes its group's ids
            RealmObject realmObject = (RealmObject) results.current;
            HashSet idSet = null;
            ItemList item = (ItemList) (realmObject == null || !realmObject.b() || !RealmObject.y(realmObject) ? null : realmObject);
            if (item != null) {
                AppGroup folder = item.getFolder();
                if (folder != null) {
                    idSet = NotificationUtils.getIdSet(folder);
                }
            }
            // Once resultSet is set, it is always called, even with a null id set; for example
            // (42, 3, null) when record 42 is not loaded.
            resultSet.invoke(savedId, selection, idSet);
        }
    }

    /**
     * findFirst uses findRecordByIdAsync, as onRealmBound does, while findLast below uses
     * findRecordById.
     */
    @Override
    public final ItemList findFirst(Realm realm, long arg) {
        return AppHelpers.findRecordByIdAsync(realm, arg);
    }

    @Override
    public final ItemList findLast(Realm realm, long arg) {
        return AppHelpers.findRecordById(realm, arg);
    }
}
