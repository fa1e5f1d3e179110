/*
 * A view model that adds nothing to BaseRealmViewModel; it only forwards the registry and the
 * saved-state handle to its constructor.
 */
package app.viewmodel5;

import app.nap.session.RealmHolderRegistry;

import app.viewmodel.BaseRealmViewModel;

import androidx.lifecycle.SavedStateHandle;

public final class SettingsRealmViewModel extends BaseRealmViewModel {

    public SettingsRealmViewModel(RealmHolderRegistry realmHolderRegistry, SavedStateHandle savedStateHandle) {
        super(realmHolderRegistry, savedStateHandle);
    }
}
