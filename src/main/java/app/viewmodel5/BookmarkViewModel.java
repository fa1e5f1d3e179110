/*
 * A feed view model that, besides the single record from its base class, keeps a SnoozeState query
 * filtered on isBookmarked and isSnoozed and ordered by postMaxSeqNum, and forwards each update of
 * those results to the tab manager. The constructor connects the results' update flow to a
 * BookmarkedResultsCollector launched in the view-model scope. It registers with the realm
 * registry as its last step, after the collector is set up.
 */
package app.viewmodel5;

import app.episodes.SnoozeState;

import app.feed.TabManager;

import app.helpers2.ObjectLoader;

import app.nap.session.RealmHolderRegistry;

import app.shortcuts.ShortcutHelper;

import app.store.RealmListenerBase;

import app.sync.RealmDataSource;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import app.component.ComponentHelper;


public final class BookmarkViewModel extends BaseFeedViewModel implements ObjectLoader {

    public final TabManager tabManager;
    public final RealmListenerBase bookmarkResults;

    @Override
    public final SnoozeState loadObject(Realm realm, long savedId) {
        final SnoozeState snoozeState = ShortcutHelper.findSnoozeState(realm, savedId);
        return snoozeState;
    }

    /**
     * These parameters are checked again after super, which already checked every one of them
     * except tabManager.
     */
    public BookmarkViewModel(NapApp context, RealmHolderRegistry realmHolderManager, TabManager tabManager, RealmDataSource stateNapplicationFeedUpdater, SavedStateHandle savedStateHandle) {
        super(context, realmHolderManager, stateNapplicationFeedUpdater, savedStateHandle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        Intrinsics.checkNotNullParameter(tabManager, "tabManager");
        Intrinsics.checkNotNullParameter(stateNapplicationFeedUpdater, "stateNapplicationFeedUpdater");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.tabManager = tabManager;
        bookmarkResults = new RealmListenerBase(1);

        ComponentHelper updatesFlow = new ComponentHelper(bookmarkResults.updates, new BookmarkedResultsCollector(this, null));

        // Collection runs in the view-model scope, so it is cancelled when the model is cleared.
        kotlinx.coroutines.flow.FlowKt.launchIn(updatesFlow,
                androidx.lifecycle.ViewModelKt.getViewModelScope(this)
        );

        getRealmHolderManager().register(this);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        // The base binding runs first, so the saved id is already pending and the record loaded
        // before the bookmark query is built.
        super.onRealmBound(realm);
        RealmQuery realmQuery = realm.q(SnoozeState.class);
        realmQuery.b();
        final Boolean yes = Boolean.TRUE;
        realmQuery.h("isBookmarked", yes);
        realmQuery.r();
        realmQuery.h("isSnoozed", yes);
        realmQuery.f();
        realmQuery.s(2, "postMaxSeqNum");
        final RealmResults results = realmQuery.k();
        // The collector started in the constructor reads bookmarkResults.updates and skips any
        // holder whose results are null.
        this.bookmarkResults.setResults(results);
    }

    @Override
    public final void onRealmUnbound() {
        super.onRealmUnbound();
        // The query results are cleared only after the base class has removed the pending id and
        // cleared its record.
        this.bookmarkResults.setResults(null);
    }

    @Override
    public final SnoozeState loadList(Realm realm, long savedId) {
        throw null;
    }
}
