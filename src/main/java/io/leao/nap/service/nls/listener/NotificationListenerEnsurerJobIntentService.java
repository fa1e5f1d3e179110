/*
 * Job intent service whose own work is limited to injecting the shared ListenerRebinder from the
 * Hilt singleton component once in onCreate, before the base class initializes. The component
 * manager is created lazily.
 */
package io.leao.nap.service.nls.listener;

import app.di.ServiceComponentImpl;

import jobs.BaseJobIntentService;

import dagger.hilt.internal.GeneratedComponent;
import app.listener.ListenerRebinder;

import provider.Provider;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public final class NotificationListenerEnsurerJobIntentService extends BaseJobIntentService implements Provider {
    public static final int unusedFlags = 0;

    public ListenerRebinder notificationListenerProvider;

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            this.initialized = true;
            this.notificationListenerProvider = (ListenerRebinder) ((ServiceComponentImpl) (GeneratedComponent) provide()).singletonComponentImpl.listenerRebinderProvider.get();
        }
        super.onCreate();
    }

    public boolean initialized = false;

    @Override
    public final Object provide() {
        // Double-checked locking on componentLock, together with the volatile field, builds the
        // component manager only once across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new ServiceComponentManager(this);
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;
}
