package app.viewmodel5;

import app.feed.RealmUpdateContinuation;
import app.feed.TabManager;

import app.shortcuts.ShortcutHelper;

import app.store.ResultsHolder;

import g6.p_2;

import io.realm.z0_2;

/**
 * Built with a null continuation as a template. c() makes the working copy that holds the emitted
 * value.
 */
public final class BookmarkedResultsCollector extends Z5.h_2 implements p_2 {
    public Object realmResult;

    public final BookmarkViewModel owner;


    public BookmarkedResultsCollector(BookmarkViewModel bookmarkViewModel, X5.d_2 continuation) {
        super(2, continuation);
        this.owner = bookmarkViewModel;
    }

    @Override
    public final X5.d_2 c(X5.d_2 continuation, Object obj) {
        BookmarkedResultsCollector bookmarkedResultsCollector = new BookmarkedResultsCollector(this.owner, continuation);
        bookmarkedResultsCollector.realmResult = obj;
        return bookmarkedResultsCollector;
    }

    /**
     * Each emission gets a fresh copy from c, so realmResult is never shared between runs.
     */
    @Override
    public final Object l(Object obj, Object obj2) {
        ResultsHolder holder = (ResultsHolder) obj;
        BookmarkedResultsCollector collector = (BookmarkedResultsCollector) c((X5.d_2) obj2, holder);
        U5.h_2 unit = U5.h_2.a;
        collector.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        T3.f_2.M(obj);
        ResultsHolder resultsHolder = (ResultsHolder) this.realmResult;
        z0_2 results = resultsHolder.results;
        U5.h_2 unit = U5.h_2.a;
        // A holder without results ends the step and launches no update.
        if (results == null) {
            return unit;
        }

        TabManager tabManager = this.owner.tabManager;
        // The update is keyed by the owner's saved id, the same key the base model uses.
        long keyLong = ShortcutHelper.getKeyLong(this.owner.savedStateHandle);
        tabManager.launchUpdate(results, new RealmUpdateContinuation(tabManager, keyLong, results, null));

        return unit;
    }
}
