package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.episodes.ExpiryState;
import app.holder.HolderState;
import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;
import app.shortcuts.ShortcutHelper;
import app.store.ChangeSubscriber;
import app.store.RealmListenerBase;

import io.realm.Realm;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * The model of a snooze group's screens (the archive and the settings list): the group under the
 * saved id, with its app (snoozeState, ChangeSubscriber mode 1), and the stored expiry time
 * (expiry). Its creator registers it with the registry; it unregisters itself when cleared.
 */
public abstract class BaseRealmViewModel extends ViewModel implements RealmHolder {
    public final RealmHolderRegistry registry;
    public final SavedStateHandle savedStateHandle;
    public final HolderState holderState = new HolderState();
    public final ChangeSubscriber snoozeState = new ChangeSubscriber(1);
    public final RealmListenerBase expiry = new RealmListenerBase(0);

    /** snoozeState and expiry under the names the settings list reads them by. */
    public final ChangeSubscriber listener = snoozeState;
    public final RealmListenerBase itemsState = expiry;

    public BaseRealmViewModel(RealmHolderRegistry registry, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.registry = registry;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public final HolderState getState() {
        return holderState;
    }

    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // The group's id comes under "8___key", as HomeTabNavigator and ShortcutHelper give it to these screens.
        Long id = savedStateHandle.get("8___key");
        snoozeState.setRealmObject(ShortcutHelper.findFirstByIdAsync(realm, id != null ? id : -1L));
        expiry.setRealmObject((RealmObject) realm.q(ExpiryState.class).l());
    }

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);
        snoozeState.setRealmObject(null);
        expiry.setRealmObject(null);
    }

    @Override
    public final void onCleared() {
        registry.unregister(this);
    }
}
