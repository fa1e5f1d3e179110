/*
 * Reacts to the whole process moving between foreground and background. On start it cancels any
 * shutdown still pending from the last stop, marks the app active, queues a purchase sync,
 * registers receivers for clock changes and for package installs or removals, and launches
 * start-up and package-refresh coroutines. On stop it launches a shutdown coroutine in the process
 * scope and keeps its Job so the next start can cancel it. NapApp attaches it to the process
 * lifecycle, and the generated adapter routes the events here.
 */
package io.leao.nap;

import app.nap.realmtasks.RealmActionLambda;

import app.coroutine.InstalledPackageRepository;
import packages.PackageChangeReceiver;
import app.coroutine.RunSuspendLambda;

import app.di.FlagState;
import app.di.LifecycleShutdown;
import app.di.ObserverStartLambda;

import app.nap.session.RealmHolderRegistry;
import app.nap.session.RealmManager;

import app.sync.RealmDataSource;

import app.billing.BillingManager;
import app.billing.PurchaseSync;

import androidx.core.content.ContextCompat;

import app.feed.TabManager;

import app.realm.RealmFlowHolder;

import app.datetime.DateTimeManager;

import time.TimeChangeReceiver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class NapAppLifecycleObserver implements LifecycleObserver {

    public final InstalledPackageRepository napplicationUpdater;
    public final TabManager tabManager;
    public final FlagState napAppState;
    public final RealmFlowHolder processScope;
    public final BillingManager premiumBillingManager;
    public final DateTimeManager dateTimeManager;
    public final RealmHolderRegistry realmHolderManager;
    public final RealmManager realmHandler;
    public final RealmDataSource feedUpdater;
    /**
     * Shutdown job from the most recent onStop, or null before the first stop; onStart cancels it.
     */
    public Job job;


    public NapAppLifecycleObserver(
            FlagState napAppState,
            RealmFlowHolder processScope,
            BillingManager premiumBillingManager,
            DateTimeManager dateTimeManager,
            RealmHolderRegistry realmHolderManager,
            RealmManager realmHandler,
            TabManager tabManager,
            RealmDataSource stateNapplicationFeedUpdater,
            InstalledPackageRepository napplicationUpdater
    ) {
        // Each dependency is checked for null before any field is assigned, so a missing one fails
        // construction outright.
        Intrinsics.checkNotNullParameter(napAppState, "napAppState");
        Intrinsics.checkNotNullParameter(processScope, "processScope");
        Intrinsics.checkNotNullParameter(premiumBillingManager, "premiumBillingManager");
        Intrinsics.checkNotNullParameter(dateTimeManager, "dateTimeManager");
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        Intrinsics.checkNotNullParameter(realmHandler, "realmHandler");
        Intrinsics.checkNotNullParameter(tabManager, "tabManager");
        Intrinsics.checkNotNullParameter(stateNapplicationFeedUpdater, "stateNapplicationFeedUpdater");
        Intrinsics.checkNotNullParameter(napplicationUpdater, "napplicationUpdater");

        this.napAppState = napAppState;
        this.processScope = processScope;
        this.premiumBillingManager = premiumBillingManager;
        this.dateTimeManager = dateTimeManager;
        this.realmHolderManager = realmHolderManager;
        this.realmHandler = realmHandler;
        this.tabManager = tabManager;
        this.feedUpdater = stateNapplicationFeedUpdater;
        this.napplicationUpdater = napplicationUpdater;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Cancelling the earlier shutdown first keeps a quick stop-then-start from letting that
        // shutdown run after the app is active again; the field itself is left set.
        Job previousJob = job;

        if (previousJob != null) {
            previousJob.cancel(null);
        }

        napAppState.setActive(true);

        {
            BillingManager billingManager = premiumBillingManager;
            billingManager.getClass();

            // The purchase sync is handed to the billing manager's queue rather than launched
            // directly.
            PurchaseSync purchaseSync = new PurchaseSync(billingManager, null);
            billingManager.billingQueue.enqueue(null, purchaseSync);
        }

        DateTimeManager timeChangeHandler = dateTimeManager;
        timeChangeHandler.getClass();
        TimeChangeReceiver timeChangeReceiver = TimeChangeReceiver.INSTANCE;
        NapApp context = timeChangeHandler.context;
        Intrinsics.checkNotNullParameter(context, "context");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_SET");
        // From API 33 the receiver is registered through ContextCompat with RECEIVER_NOT_EXPORTED;
        // older releases use the plain registerReceiver call with the same TIME_SET filter.
        if (Build.VERSION.SDK_INT < 33) {
            context.registerReceiver(TimeChangeReceiver.INSTANCE, filter);
        } else {
            ContextCompat.registerReceiver(context, TimeChangeReceiver.INSTANCE, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        BuildersKt.launch(processScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserverStartLambda(this, null));

        {
            InstalledPackageRepository installedPackageRepository = napplicationUpdater;
            installedPackageRepository.getClass();

            PackageChangeReceiver packageChangeReceiver = PackageChangeReceiver.INSTANCE;

            Context context0 = installedPackageRepository.context;
            Intrinsics.checkNotNullParameter(context0, "context");

            IntentFilter filter0 = new IntentFilter();
            filter0.addAction("android.intent.action.PACKAGE_ADDED");
            filter0.addAction("android.intent.action.PACKAGE_REMOVED");
            // PACKAGE_ADDED and PACKAGE_REMOVED broadcasts carry a package data URI, so without
            // this scheme the filter would match none of them.
            filter0.addDataScheme("package");
            context0.registerReceiver(PackageChangeReceiver.INSTANCE, filter0);


            // Once the receiver is in place, a refresh of installed packages is launched in the
            // repository's own scope.
            RealmActionLambda action1 = new RealmActionLambda(3, installedPackageRepository);
            RunSuspendLambda refreshAction = new RunSuspendLambda(installedPackageRepository, action1, null);
            BuildersKt.launch(installedPackageRepository.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, refreshAction);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        // Shutdown runs asynchronously so onStop returns at once; storing the Job is what lets the
        // next onStart cancel it.
        LifecycleShutdown shutdown = new LifecycleShutdown(this, null);
        job = BuildersKt.launch(processScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, shutdown);
    }
}
