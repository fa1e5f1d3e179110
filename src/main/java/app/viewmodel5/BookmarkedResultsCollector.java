/*
 * Coroutine body that receives each ResultsHolder emitted on a BookmarkViewModel's update flow.
 * When a holder carries non-null results, it asks the owner's tab manager to launch an update for
 * them, tied to the owner's saved id. invoke builds a fresh copy through create that holds the
 * emitted value, then runs invokeSuspend directly on that copy.
 */
package app.viewmodel5;

import app.feed.RealmUpdateContinuation;
import app.feed.TabManager;

import app.shortcuts.ShortcutHelper;

import app.store.ResultsHolder;

import kotlin.jvm.functions.Function2;

import io.realm.RealmResults;

public final class BookmarkedResultsCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only the copy made by create has this set; the constructor leaves it null.
     */
    public Object realmResult;

    public final BookmarkViewModel owner;


    public BookmarkedResultsCollector(BookmarkViewModel bookmarkViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = bookmarkViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BookmarkedResultsCollector bookmarkedResultsCollector = new BookmarkedResultsCollector(this.owner, continuation);
        bookmarkedResultsCollector.realmResult = obj;
        return bookmarkedResultsCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultsHolder holder = (ResultsHolder) obj;
        // Each emission gets its own instance, so realmResult belongs to one call only.
        BookmarkedResultsCollector collector = (BookmarkedResultsCollector) create(holder, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // When invoke calls this, the value is Unit, so nothing is thrown.
        kotlin.ResultKt.throwOnFailure(obj);
        ResultsHolder resultsHolder = (ResultsHolder) this.realmResult;
        RealmResults results = resultsHolder.results;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // A holder with no results produces no tab update.
        if (results == null) {
            return unit;
        }

        TabManager tabManager = this.owner.tabManager;
        // The id is read from the owner's saved-state handle on each emission, using the same key
        // as the owner's getSavedId.
        long keyLong = ShortcutHelper.getKeyLong(this.owner.savedStateHandle);
        tabManager.launchUpdate(results, new RealmUpdateContinuation(tabManager, keyLong, results, null));

        return unit;
    }
}
