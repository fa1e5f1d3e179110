/*
 * View model for a single record identified by a long id in the saved-state handle. It registers
 * with the realm registry on construction and unregisters when cleared. In between, each bind adds
 * the id to the feed updater's pending set and loads the record into resultHolder, and each unbind
 * removes the id and empties the holder. It repeats BaseFeedViewModel's record handling without
 * the selection callbacks.
 */
package app.viewmodel5;

import app.episodes.ItemList;

import app.helpers.AppHelpers;

import app.helpers2.RealmReader;

import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;

import app.shortcuts.ShortcutHelper;

import app.holder.HolderState;

import app.store.RealmListenerBase;

import app.sync.RealmDataSource;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;

public final class ItemViewModel extends ViewModel implements RealmHolder, RealmReader {
    public final RealmHolderRegistry realmHolderManager;
    public final RealmDataSource stateFeedUpdater;
    /**
     * Returned from getState; this class never reads it itself.
     */
    public final HolderState subscriptions;
    public final RealmListenerBase resultHolder;
    public final SavedStateHandle savedStateHandle;


    public ItemViewModel(RealmHolderRegistry realmHolderManager, RealmDataSource stateNapplicationFeedUpdater, SavedStateHandle savedStateHandle) {
        super();
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        Intrinsics.checkNotNullParameter(stateNapplicationFeedUpdater, "stateNapplicationFeedUpdater");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.realmHolderManager = realmHolderManager;
        this.stateFeedUpdater = stateNapplicationFeedUpdater;
        this.savedStateHandle = savedStateHandle;
        subscriptions = new HolderState();
        resultHolder = new RealmListenerBase(0);

        // Registration is the last step, after every field that the bind callback uses has been
        // assigned.
        getRealmHolderManager().register(this);
    }


    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmDataSource stateFeedUpdater = getStateFeedUpdater();
        long savedId = getSavedId();
        // This must be matched by the remove in onRealmUnbound; without that unbind, the id stays
        // pending.
        stateFeedUpdater.pending.add(savedId);

        long id = ShortcutHelper.getKeyLong(savedStateHandle);
        final ItemList item = AppHelpers.findRecordByIdAsync(realm, id);
        resultHolder.setRealmObject(item);
    }

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);

        RealmDataSource stateFeedUpdater = getStateFeedUpdater();
        long savedId = getSavedId();
        stateFeedUpdater.pending.remove(savedId);
        // The holder is cleared only after the pending id has been removed.
        resultHolder.setRealmObject(null);
    }

    @Override
    public final HolderState getState() {
        return subscriptions;
    }

    @Override
    public final void onCleared() {
        // This only unregisters, because the class holds no callbacks to drop.
        getRealmHolderManager().unregister(this);
    }

    public final long getSavedId() {
        return ShortcutHelper.getKeyLong(savedStateHandle);
    }

    public final RealmHolderRegistry getRealmHolderManager() {
        return this.realmHolderManager;
    }

    public final RealmDataSource getStateFeedUpdater() {
        return this.stateFeedUpdater;
    }

    /**
     * These are the same lookups as in BaseFeedViewModel: findFirst uses findRecordByIdAsync and
     * findLast uses findRecordById.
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
