// Stand-in for two Play services internals that R8 merged into one class: a task API call (its
// required features, whether it auto-resolves missing ones, and the remote call it runs on the
// client) and a task's queue of completion listeners (features is then the queue's lock).
package app.api.call;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import java.util.ArrayDeque;

import tasks.ExecutorTask;
import tasks.ResultListener;
import tasks.ResultState;

public final class TransportClient {
    public Object features;
    public final boolean autoResolve;
    public final RemoteCall remoteCall;
    public Object queue;
    private boolean flushing;

    /** A task API call. */
    public TransportClient(Object features, boolean autoResolve, RemoteCall remoteCall) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.remoteCall = remoteCall;
    }

    /** A listener queue. */
    public TransportClient() {
        this(new Object(), false, null);
    }

    @SuppressWarnings("unchecked")
    public void execute(Object client, ResultListener listener) throws RemoteException {
        remoteCall.accept(client, listener);
    }

    /** Hands the completed task to each queued listener, in order, once. */
    public void flush(ResultState state) {
        synchronized (features) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            ExecutorTask task;
            synchronized (features) {
                task = (ExecutorTask) ((ArrayDeque) queue).poll();
                if (task == null) {
                    flushing = false;
                    return;
                }
            }
            task.onComplete(state);
        }
    }
}
