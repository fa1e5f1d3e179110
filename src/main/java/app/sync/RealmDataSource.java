/*
 * Realm-backed source that holds the first SyncState record while a realm is bound. onRealmBound
 * stores that record in a property delegate. onRealmUnbound clears a cache and sets the delegate
 * back to null, so the value is set only between those two calls. Record lookups by id go through
 * AppHelpers, and getState exposes the listener holder.
 */
package app.sync;

import app.adapter.ScheduleChangeHandler;
import app.episodes.ItemList;
import app.episodes.SyncState;
import app.helpers.AppHelpers;
import app.helpers2.RealmReader;
import app.nap.session.RealmHolder;
import app.nap.session.RealmManager;
import app.shortcuts.ShortcutHelper;
import app.tasks.DelayedAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.holder.HolderState;

import io.realm.Realm;
import io.realm.RealmModel;

import kotlin.reflect.KProperty;

import java.util.HashSet;

public final class RealmDataSource
        implements RealmHolder,
        RealmReader {

    public final HashSet pending;
    public final DelayedAction stateDelegate;
    public final RealmManager realmHandler;
    public final HolderState listeners;
    /**
     * Holds one property reference, for stateNapplication, used as the key when writing to
     * stateDelegate.
     */
    public static final KProperty[] properties;

    static {
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(RealmDataSource.class, "stateNapplication", "getStateNapplication()Lio/leao/nap/realm/StateNapplication;", 0);
        Reflection.mutableProperty1(mutablePropertyReference1Impl);
        properties = new KProperty[]{mutablePropertyReference1Impl};
    }

    public RealmDataSource(RealmManager realmManager) {
        Intrinsics.checkNotNullParameter(realmManager, "realmHandler");
        this.realmHandler = realmManager;
        this.listeners = new HolderState();
        this.pending = new HashSet();
        // Writes to the stored state go through a DelayedAction that wraps a ScheduleChangeHandler
        // bound to this source.
        this.stateDelegate = new DelayedAction(new ScheduleChangeHandler(2, this), 3);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmModel realmModel = realm.where(SyncState.class).findFirst();
        // A realm without a SyncState record makes this throw rather than store null.
        Intrinsics.checkNotNull(realmModel);
        SyncState syncState = (SyncState) realmModel;
        KProperty[] kProperties = properties;
        this.stateDelegate.setValue(kProperties[0], syncState);
    }

    @Override
    public final ItemList findFirst(Realm realm, long id) {
        return AppHelpers.findRecordByIdAsync(realm, id);
    }

    @Override
    public final HolderState getState() {
        return this.listeners;
    }

    @Override
    public final ItemList findLast(Realm realm, long id) {
        return AppHelpers.findRecordById(realm, id);
    }

    @Override
    public final void onRealmUnbound() {
        // The channel cache is cleared before the stored state is dropped.
        ShortcutHelper.clearChannelCache(this);
        KProperty kProperty = properties[0];
        this.stateDelegate.setValue(kProperty, null);
    }
}
