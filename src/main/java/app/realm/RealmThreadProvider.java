/*
 * Starts a HandlerThread named realm_thread at construction and wraps its looper as a coroutine
 * dispatcher. That dispatcher is added to the process-lifecycle context from RealmFlowHolder, so
 * coroutines keep that job but run on this thread. Each instance starts its own thread.
 */
package app.realm;

import kotlin.coroutines.CoroutineContext;

import android.os.Handler;
import android.os.HandlerThread;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.android.HandlerContext;

public final class RealmThreadProvider implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public RealmThreadProvider(RealmFlowHolder holder) {
        CoroutineContext context;

        HandlerThread thread = new HandlerThread("realm_thread");
        thread.start();
        Handler handler = new Handler(thread.getLooper());

        HandlerContext realmDispatcher = new HandlerContext(handler, null);

        context = holder.coroutineContext;
        // plus replaces any dispatcher already in the holder's context with the handler
        // dispatcher.
        this.coroutineContext = context.plus(realmDispatcher);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
