package app.realm;

import kotlin.coroutines.CoroutineContext;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.T_2;

import kotlinx.coroutines.CoroutineScope;

public final class RealmFlowHolder implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public RealmFlowHolder() {
        // Built once, so every call to f returns the same context object.
        this.coroutineContext = T_2.f(ProcessLifecycleOwner.l.i).e;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
