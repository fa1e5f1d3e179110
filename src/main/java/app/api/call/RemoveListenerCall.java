/*
 * Removes a listener registration and completes the held ResultListener with false. run calls
 * unregister. Remote failures become a status that is set on the listener as an ApiException, and
 * a DeadObjectException is also rethrown after being reported. The feature queries require no
 * features and no auto-resolve, and registerResult records nothing.
 */
package app.api.call;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import auth.api.ApiException;
import com.google.android.gms.common.Feature;
import tasks.ResultListener;
import tasks.ResultState;

public final class RemoveListenerCall extends HomeAdapterCallback {
    public final ResultListener listenerHolder;

    public RemoveListenerCall(ResultListener listener) {
        super(4);
        this.listenerHolder = listener;
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientRequest params) {
        // An entry stored under the null key makes this throw ClassCastException. Otherwise false
        // is returned.
        if (params.registeredListeners.get(null) != null) {
            throw new ClassCastException();
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRequest params) {
        if (params.registeredListeners.get(null) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    @Override
    public final void reportStatus(Status status) {
        ApiException apiException = new ApiException(status);
        this.listenerHolder.setException(apiException);
    }

    @Override
    public final void reportException(RuntimeException exception) {
        this.listenerHolder.setException(exception);
    }

    @Override
    public final void run(ClientRequest request) throws DeadObjectException {
        try {
            // Never taken; lets the remote exception handlers below compile.
            if (false) {
                throw (DeadObjectException) null;
            }
            unregister(request);
        } catch (DeadObjectException e) {
            // Unlike the other remote failures, a dead remote is reported to the listener and also
            // propagated to the caller.
            reportStatus(HomeAdapterCallback.statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e2) {
            reportStatus(HomeAdapterCallback.statusFromRemoteException(e2));
        } catch (RuntimeException exception) {
            this.listenerHolder.setException(exception);
        }
    }

    @Override
    public final void registerResult(Payload payload, boolean z) {
    }

    public final void unregister(ClientRequest request) {
        // The null-key entry is removed first. If it held a value, ClassCastException is thrown
        // before the listener is touched.
        if (request.registeredListeners.remove(null) != null) {
            throw new ClassCastException();
        }
        ResultListener listener = this.listenerHolder;
        Boolean result = Boolean.FALSE;
        ResultState state = listener.state;
        synchronized (state.lock) {
            // Completion happens at most once, and a listener that is already complete keeps its
            // result and is not flushed again.
            if (state.complete) {
                return;
            }
            state.complete = true;
            state.result = result;
        }
        ((TransportClient) state.listeners).flush(state);
    }
}
