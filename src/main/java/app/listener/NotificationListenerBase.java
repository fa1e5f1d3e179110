/*
 * Lazily creates the service's injection component manager. On the first onCreate, it fills the
 * concrete NotificationListener's fields from singleton providers before the superclass onCreate
 * runs. The cast to NotificationListener means only that subclass can be created through this
 * path.
 */
package app.listener;

import app.compat.ListenerCompatBase;
import app.di.ServiceComponentImpl;
import app.di.SingletonComponentImpl;
import app.notification3.NapInterruptionModeSetter;
import app.notification3.NotificationAlerter;
import app.notification4.NotificationEventManager;
import app.notification4.SbnoIgnoreManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import io.leao.nap.service.nls.listener.NotificationListener;

public abstract class NotificationListenerBase extends ListenerCompatBase implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked null test in generatedComponent sees a fully constructed
     * manager from another thread.
     */
    public volatile ServiceComponentManager injectHelper;
    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (injectHelper == null) {
            synchronized (componentLock) {
                if (injectHelper == null) {
                    injectHelper = new ServiceComponentManager(this);
                }
            }
        }
        return injectHelper.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            // The generated component is cast to the service component implementation to reach its
            // singleton component.
            GeneratedComponent listenerComponent = (GeneratedComponent) generatedComponent();
            NotificationListener listener = (NotificationListener) this;
            SingletonComponentImpl singletonComponent = ((ServiceComponentImpl) listenerComponent).singletonComponent;
            listener.notificationListenerProvider = (ListenerRebinder) singletonComponent.listenerRebinderProvider.get();
            listener.napInterruptionModeSetter = (NapInterruptionModeSetter) singletonComponent.napInterruptionModeSetterProvider.get();
            listener.sbnoIgnoreManager = (SbnoIgnoreManager) singletonComponent.sbnoIgnoreManagerProvider.get();
            listener.notificationCancellationHandler = (NotificationAlerter) singletonComponent.notificationCancellationHandlerProvider.get();
            listener.sbnoEventDispatcher = (NotificationEventManager) singletonComponent.sbnoEventDispatcherProvider.get();
        }
        // Injection comes before super.onCreate so the fields are set before the superclass's
        // creation logic runs.
        super.onCreate();
    }
}
