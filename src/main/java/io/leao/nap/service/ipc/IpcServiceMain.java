/*
 * A bound service that hands out one of two binder objects, chosen by the binding intent's action.
 * Both binders are built when the service is constructed and receive the service itself. onCreate
 * injects the notification coordinator from the Hilt component before the platform callback runs,
 * so receiverMain can only be read after onCreate has run.
 */
package io.leao.nap.service.ipc;

import app.di.ServiceComponentImpl;

import app.ipc.IIpcClientNls;
import app.ipc.IpcServiceBinder;
import ipc.IpcServiceBinderMain;
import dagger.hilt.internal.GeneratedComponent;

import app.rules.store.NapNotificationCoordinator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import kotlin.jvm.internal.Intrinsics;

import dagger.hilt.internal.GeneratedComponentManager;

public final class IpcServiceMain extends Service implements GeneratedComponentManager {

    public NapNotificationCoordinator receiverMain;

    public final IpcServiceBinderMain primaryBinder;

    public final IpcServiceBinder secondaryBinder;

    public volatile ServiceComponentManager componentManager;

    public final Object lock;

    public boolean initialized;

    public IIpcClientNls serviceBridge;

    /**
     * Throws Kotlin's uninitialized-property exception when called before onCreate has injected
     * receiverMain; the throw null after it is never reached.
     */
    public final NapNotificationCoordinator getReceiverMain() {
        NapNotificationCoordinator receiverMain = this.receiverMain;
        if (receiverMain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("receiverMain");
            throw null;
        }
        return receiverMain;
    }

    {
        lock = new Object();
        initialized = false;

        // Both binders exist before any bind request arrives, so onBind only returns the ready
        // instance.
        primaryBinder = new IpcServiceBinderMain(this);
        secondaryBinder = new IpcServiceBinder(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A null or unknown action gets null, so the bind is refused for that intent.
        if (action != null) {
            switch (action) {
                case "io.leao.nap.action.24":
                    return primaryBinder;
                case "io.leao.nap.action.25":
                    return secondaryBinder;
            }
        }
        return null;
    }

    @Override
    public final void onCreate() {
        // The flag keeps injection to a single run per instance, and injection happens before
        // super.onCreate.
        if (!initialized) {
            initialized = true;
            receiverMain = (NapNotificationCoordinator) ((ServiceComponentImpl) (GeneratedComponent) generatedComponent())
                    .singletonComponent.receiverMainProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    static {
        defaultFlags = 0;
    }

    public static final int defaultFlags;
}
