/*
 * Runs a transport call and reports its outcome through a ResultListener. The constructor rejects
 * transports that auto-resolve missing features, and the required features are read from the same
 * transport. run passes the request's client and the listener to the transport. A RemoteException
 * becomes a status that reportStatus turns into an exception on the listener, while a
 * DeadObjectException is rethrown to the caller. registerResult records the listener in the
 * payload's pending map and queues a main-thread task on the listener's state before flushing it.
 */
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;
import java.util.Map;

import auth.api.ApiException;
import auth.api.StatusException;
import com.google.android.gms.common.Feature;
import executor.MainThreadExecutor;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import tasks.ExecutorHolder;
import tasks.ExecutorTask;
import tasks.ResultListener;
import tasks.ResultState;

public final class BestEffortWriteCall extends HomeAdapterCallback {
    public final ResultListener listener;
    public final TransportClient transport;
    public final StatusExceptionMapper methodKey;

    public BestEffortWriteCall(TransportClient client, ResultListener result, StatusExceptionMapper methodKey) {
        super(2);
        this.listener = result;
        this.transport = client;
        this.methodKey = methodKey;
        // The check runs at construction, so an object is only built over a transport whose
        // autoResolve was false at that moment.
        if (client.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientRequest params) {
        return this.transport.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRequest params) {
        return (Feature[]) this.transport.features;
    }

    @Override
    public final void reportStatus(Status status) {
        // Calling getClass dereferences methodKey, so a null mapper throws NullPointerException
        // here before any exception reaches the listener.
        this.methodKey.getClass();
        // A status with a resolution becomes a StatusException; any other status becomes a plain
        // ApiException.
        ApiException exception = status.getResolution() != null ? new StatusException(status) : new ApiException(status);
        this.listener.setException(exception);
    }

    @Override
    public final void reportException(RuntimeException exception) {
        this.listener.setException(exception);
    }

    @Override
    public final void run(ClientRequest request) throws DeadObjectException {
        ResultListener result = this.listener;
        try {
            this.transport.execute(request.client, result);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            reportStatus(HomeAdapterCallback.statusFromRemoteException(e));
        } catch (RuntimeException exception) {
            result.setException(exception);
        }
    }

    @Override
    public final void registerResult(Payload payload, boolean z) {
        Map map = (Map) payload.pendingResults;
        ResultListener result = this.listener;
        // The flag z is stored against this listener, and a repeated listener replaces its earlier
        // entry.
        map.put(result, Boolean.valueOf(z));
        ResultState state = result.state;
        Payload callback = new Payload(payload, 0, result);
        MainThreadExecutor executor = ExecutorHolder.MAIN_THREAD;
        ExecutorTask task = new ExecutorTask(executor, callback);
        TransportClient queueHolder = (TransportClient) state.listeners;
        // The features object is the lock, and the queue is created lazily inside it so two
        // callers cannot each create one.
        synchronized (queueHolder.features) {
            if ((ArrayDeque) queueHolder.queue == null) {
                queueHolder.queue = new ArrayDeque<>();
            }
            ((ArrayDeque) queueHolder.queue).add(task);
        }
        // The flush runs after the lock is released.
        state.flushListeners();
    }
}
