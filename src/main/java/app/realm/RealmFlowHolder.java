package app.realm;

import X5.CoroutineContext;

import androidx.lifecycle.M_2;
import androidx.lifecycle.T_2;

import p6.CoroutineScope;

public final class RealmFlowHolder implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public RealmFlowHolder() {
        // Built once, so every call to f returns the same context object.
        this.coroutineContext = T_2.f(M_2.l.i).e;
    }

    @Override
    public final CoroutineContext f() {
        return coroutineContext;
    }
}
