package app.nls;

import io.leao.nap.service.nls.listener.NotificationListener;

import scoped.ScopedProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Cancels notifications on the main process's request (IIpcClientNls.cancelKeys). Keys that arrive
 * while no listener is attached wait in pendingKeys and are cancelled on attach.
 */
public final class NotificationDismissHandler {
    public final ScopedProvider listenerProvider;
    public WeakReference listenerRef = new WeakReference(null);
    public final List pendingKeys = new ArrayList();

    public NotificationDismissHandler(ScopedProvider listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    public synchronized void attach(NotificationListener listener) {
        listenerRef = new WeakReference(listener);
        if (!pendingKeys.isEmpty()) {
            String[] keys = (String[]) pendingKeys.toArray(new String[0]);
            pendingKeys.clear();
            listener.cancelNotifications(keys);
        }
    }
}
