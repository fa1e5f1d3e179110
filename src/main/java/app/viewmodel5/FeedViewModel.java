/*
 * A concrete feed view model with no extra behavior; all of it comes from BaseFeedViewModel, and
 * its constructor only forwards the four dependencies.
 */
package app.viewmodel5;

import app.nap.session.RealmHolderRegistry;

import app.sync.RealmDataSource;

import androidx.lifecycle.SavedStateHandle;

import io.leao.nap.NapApp;

public final class FeedViewModel extends BaseFeedViewModel {

    public FeedViewModel(NapApp context, RealmHolderRegistry realmHolderRegistry, RealmDataSource stateNapplicationFeedUpdater, SavedStateHandle savedStateHandle) {
        super(context, realmHolderRegistry, stateNapplicationFeedUpdater, savedStateHandle);
    }
}
