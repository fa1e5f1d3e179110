/*
 * View model holding a query over Schedule rows, built with the id field, that is replaced on each
 * realm bind and cleared on each unbind. It registers with the realm registry in the constructor
 * and unregisters in onCleared, and it has no callbacks to clear.
 */
package app.viewmodel5;

import app.episodes.Schedule;

import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;

import app.shortcuts.ShortcutHelper;

import app.holder.HolderState;

import app.store.RealmListenerBase;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class SnoozedViewModel extends ViewModel implements RealmHolder {

    public final RealmHolderRegistry realmHolderManager;
    public final HolderState subscriptions;
    public final RealmListenerBase snoozedResults;

    public SnoozedViewModel(RealmHolderRegistry realmHolderManager) {
        super();
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        this.realmHolderManager = realmHolderManager;

        subscriptions = new HolderState();
        snoozedResults = new RealmListenerBase(1);
        // Registration happens only after snoozedResults exists, because binding writes into it.
        getRealmHolderManager().register(this);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmQuery realmQuery = realm.q(Schedule.class);
        realmQuery.s(1, "id");
        final RealmResults results = realmQuery.k();
        // Each bind replaces the held results with the result of a new query.
        snoozedResults.setResults(results);
    }

    @Override
    public final void onCleared() {
        getRealmHolderManager().unregister(this);
    }

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);
        // The holder keeps null until the next bind supplies new results.
        snoozedResults.setResults(null);
    }

    public final RealmHolderRegistry getRealmHolderManager() {
        return this.realmHolderManager;
    }

    @Override
    public final HolderState getState() {
        return subscriptions;
    }

}
