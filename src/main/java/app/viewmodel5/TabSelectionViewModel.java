/*
 * View model that keeps a list of records from AppHelpers.queryActiveRecords, built with the type
 * and id fields, and provides single-record lookups as a RealmReader. It registers with the realm
 * registry on construction. Each bind replaces the list, each unbind empties it, and onCleared
 * unregisters and drops the selectedTab callback. tabManager is stored but not read in this class.
 */
package app.viewmodel5;

import app.episodes.ItemList;

import app.feed.TabManager;

import app.helpers.AppHelpers;

import app.helpers2.RealmReader;

import app.menu.SwitchFunction;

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

public final class TabSelectionViewModel extends ViewModel implements RealmHolder, RealmReader {
    public final RealmHolderRegistry realmHolderManager;
    public final HolderState subscriptions;
    public final TabManager tabManager;
    public final RealmListenerBase items;

    /**
     * A callback taking two longs; other code sets it, and onCleared sets it to null.
     */
    public kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> selectedTab;

    public TabSelectionViewModel(RealmHolderRegistry realmHolderManager, TabManager tabManager) {
        super();
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        Intrinsics.checkNotNullParameter(tabManager, "tabManager");
        this.realmHolderManager = realmHolderManager;
        this.tabManager = tabManager;
        subscriptions = new HolderState();
        items = new RealmListenerBase(1);

        // Registration happens only after items exists, because binding writes into it.
        getRealmHolderManager().register(this);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmQuery realmQuery = AppHelpers.queryActiveRecords(realm);
        // The field names and the int array pair by index: "type" goes with the first 1 and "id"
        // with the second.
        realmQuery.u(new String[]{"type", "id"}, new int[]{1, 1});
        final RealmResults items = realmQuery.k();
        this.items.setResults(items);
    }

    @Override
    public final void onCleared() {
        getRealmHolderManager().unregister(this);

        selectedTab = null;
    }

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);
        // The list stays null until the next bind supplies new results.
        items.setResults(null);
    }

    public final RealmHolderRegistry getRealmHolderManager() {
        return this.realmHolderManager;
    }

    @Override
    public final HolderState getState() {
        return subscriptions;
    }

    /**
     * findFirst uses findRecordByIdAsync and findLast uses findRecordById, as in the other
     * record-based view models.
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
