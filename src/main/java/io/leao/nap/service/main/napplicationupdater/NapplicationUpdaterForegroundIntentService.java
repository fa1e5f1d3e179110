/*
 * Foreground intent service that handles one action: it takes a string extra and starts a
 * coroutine on the updater's own scope to process it. onCreate pulls the notifier and the
 * InstalledPackageRepository from the Hilt singleton component once, before the base class
 * initializes. getNotifier hands that notifier to the foreground base class. The component manager
 * is created lazily under a lock.
 */
package io.leao.nap.service.main.napplicationupdater;

import kotlinx.coroutines.BuildersKt;

import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;

import foreground.BaseForegroundIntentService;

import app.notification.NapNotifier;

import app.nap.realmtasks.RealmTaskLambda;

import dagger.hilt.internal.GeneratedComponent;
import app.coroutine.InstalledPackageRepository;
import app.coroutine.RunSuspendLambda;

import provider.Provider;

import android.content.Intent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import java.util.Objects;

public final class NapplicationUpdaterForegroundIntentService extends BaseForegroundIntentService implements Provider {
    public static final int $stable = 0;

    public NapplicationUpdaterForegroundIntentService() {
        super(NapplicationUpdaterForegroundIntentService.class.getName());
    }

    public InstalledPackageRepository napplicationUpdater;

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // Both dependencies come from the same singleton component, so every instance of this
            // service shares them with the rest of the app.
            SingletonComponentImpl singletonComponent = ((ServiceComponentImpl) (GeneratedComponent) provide()).singletonComponentImpl;
            this.notifierMain = (NapNotifier) singletonComponent.napNotifierProvider.get();
            this.napplicationUpdater = (InstalledPackageRepository) singletonComponent.napplicationUpdaterProvider.get();
        }
        super.onCreate();
    }

    public NapNotifier notifierMain;
    public boolean initialized = false;

    @Override
    public final void handleIntent(Intent intent) {
        if (intent == null)
            return;
        // Objects.equals also covers a null action, which simply fails to match.
        if (Objects.equals(intent.getAction(), "io.leao.nap.action.5")) {
            String stringExtra = intent.getStringExtra("4____key");
            // Without the string extra there is nothing to process, and the intent is dropped.
            if (stringExtra != null) {
                InstalledPackageRepository updater = this.napplicationUpdater;
                RealmTaskLambda task = new RealmTaskLambda(updater, 3, stringExtra);
                RunSuspendLambda block = new RunSuspendLambda(updater, task, null);
                // The launch uses the updater's scope with an empty context and default start, so
                // handleIntent returns at once and the work continues after the intent is handled.
                BuildersKt.launch(updater.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
            }
        }
    }

    @Override
    public final Object provide() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ServiceComponentManager(this);
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final NapNotifier getNotifier() {
        return this.notifierMain;
    }

    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;
}
