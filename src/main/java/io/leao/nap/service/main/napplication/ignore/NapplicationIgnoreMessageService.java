/*
 * Handles one intent action by starting a feed task that wraps the intent in a Realm task.
 * onCreate fetches the RealmManager from the Hilt service component once, which getState then
 * returns. update passes its two flags and callback unchanged to AppHelpers.launchFeedTask.
 */
package io.leao.nap.service.main.napplication.ignore;

import base.BaseIntentService;

import app.di.ServiceComponentImpl;

import app.helpers.AppHelpers;

import dagger.hilt.internal.GeneratedComponent;

import app.nap.realmtasks.RealmTaskLambda;

import app.nap.session.RealmManager;

import app.service.tasks.TaskController;

import android.content.Intent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import kotlin.jvm.functions.Function1;

import provider.Provider;

public final class NapplicationIgnoreMessageService extends BaseIntentService implements TaskController, Provider {
    public static final int bitField0 = 0;
    public static final int defaultValue = 0; // the same constant, as IgnoreSelectionViewModel reads it

    public NapplicationIgnoreMessageService() {
        super(NapplicationIgnoreMessageService.class.getName());
    }

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            // The initialized flag keeps injection to once per instance, and it runs before
            // super.onCreate so the realm handler is already set while the base class initializes.
            this.realmHandler = (RealmManager) ((ServiceComponentImpl) (GeneratedComponent) provide()).singletonComponentImpl.realmManagerProvider.get();
        }
        super.onCreate();
    }

    public RealmManager realmHandler;
    public boolean initialized = false;

    @Override
    public final Object provide() {
        // Double-checked locking builds the component manager only once even with concurrent
        // callers. The field is volatile, so a second thread sees the finished object.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ServiceComponentManager(this);
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Object componentLock = new Object();

    @Override
    public final RealmManager getState() {
        return this.realmHandler;
    }

    @Override
    public final void update(boolean paramBoolean1, boolean paramBoolean2, Function1 paramFunction1) {
        AppHelpers.launchFeedTask(this, paramBoolean1, paramBoolean2, paramFunction1);
    }

    @Override
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Intents without an action do nothing.
        if (action == null)
            return;

        switch (action) {
            case "io.leao.nap.action.26":
                // This is the only action handled; any other action falls through the switch
                // without doing anything.
                AppHelpers.launchFeedTaskWithDefaults(this, false, true, new RealmTaskLambda(intent, 2, this), 1);
                break;
        }
    }

    public volatile ServiceComponentManager componentManager;
}
