/*
 * Top-level view model that holds the app context and the error logger, keeps a query of Episode
 * rows using the isIgnored and nameBasic fields, and stores the dialog and action callbacks that
 * screens install. FeedbackClickListener reaches it to read context, logHandler, logReport,
 * firstAction and secondAction. It registers with the realm registry in the constructor, and
 * onCleared unregisters and sets every callback field to null.
 */
package app.viewmodel5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.episodes.Episode;

import app.logging.ErrorLogger;

import app.menu.MenuAction;

import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;

import app.shortcuts.ShortcutHelper;

import app.holder.HolderState;

import app.store.RealmListenerBase;

import android.os.Build;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class MainViewModel extends ViewModel implements RealmHolder {

    public final NapApp context;
    public final ErrorLogger logHandler;
    public final RealmHolderRegistry realmHolderManager;
    public final HolderState subscriptions;
    public final RealmListenerBase resultsHolder;
    /**
     * Called by the feedback click with two strings and the log file or null; it stays null until
     * other code assigns it.
     */
    public Function3 logReport;


    public MainViewModel(NapApp context, ErrorLogger logHandler, RealmHolderRegistry realmHolderManager) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logHandler, "logHandler");
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        this.context = context;
        this.logHandler = logHandler;
        this.realmHolderManager = realmHolderManager;

        subscriptions = new HolderState();
        resultsHolder = new RealmListenerBase(1);

        // versionLabel is formatted once with "2.4.3" and the device's Android release, and it
        // does not change afterward.
        String string = context.getString(2131886619, "2.4.3", Build.VERSION.RELEASE);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.versionLabel = string;
        // Registration comes last, so versionLabel and every other final field are assigned before
        // it.
        realmHolderManager.register(this);
    }

    /**
     * Declared after the constructor but assigned inside it, which Java allows for a blank final
     * field.
     */
    public final String versionLabel;

    public MenuAction logoutDialog;
    public MenuAction rateDialog;
    public Function1 pendingTab;
    public MenuAction feedbackDialog;
    public MenuAction errorDialog;
    public MenuAction updateDialog;
    public MenuAction aboutDialog;

    public MenuAction firstAction;
    public MenuAction secondAction;


    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmQuery realmQuery = realm.q(Episode.class);
        realmQuery.h("isIgnored", Boolean.TRUE);
        realmQuery.t("nameBasic");
        final RealmResults results = realmQuery.k();
        // Unlike the feed models, binding here sets no pending id; it only replaces the episode
        // results.
        this.resultsHolder.setResults(results);
    }

    @Override
    public final void onCleared() {
        realmHolderManager.unregister(this);

        logoutDialog = null;
        rateDialog = null;
        pendingTab = null;
        feedbackDialog = null;
        errorDialog = null;
        updateDialog = null;
        aboutDialog = null;
        logReport = null;
        firstAction = null;
        secondAction = null;
    }

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);
        // Unbinding clears the results, but the registration stays in place until onCleared.
        resultsHolder.setResults(null);
    }

    @Override
    public final HolderState getState() {
        return subscriptions;
    }
}
