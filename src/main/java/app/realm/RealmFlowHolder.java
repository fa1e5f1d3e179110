/*
 * Exposes as a CoroutineScope the coroutine context of the process-wide lifecycle scope. The
 * context is captured once in the constructor, so work launched here shares that scope's job.
 */
package app.realm;

import kotlin.coroutines.CoroutineContext;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlinx.coroutines.CoroutineScope;

public final class RealmFlowHolder implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public RealmFlowHolder() {
        this.coroutineContext = androidx.lifecycle.LifecycleKt.getCoroutineScope(ProcessLifecycleOwner.get().getLifecycle()).getCoroutineContext();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
