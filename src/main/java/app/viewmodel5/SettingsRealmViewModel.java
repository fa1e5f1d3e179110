package app.viewmodel5;

import app.nap.session.RealmHolderRegistry;

import app.viewmodel.BaseRealmViewModel;

import androidx.lifecycle.Q_2;

/**
 * Adds nothing; all behaviour comes from BaseRealmViewModel.
 */
public final class SettingsRealmViewModel extends BaseRealmViewModel {

    public SettingsRealmViewModel(RealmHolderRegistry realmHolderRegistry, Q_2 savedStateHandle) {
        super(realmHolderRegistry, savedStateHandle);
    }
}
