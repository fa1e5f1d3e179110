// Stand-in for WorkManager's SettableFuture (androidx.work.impl.utils.futures), whose constructor is
// private: app.component.ComponentHelper (kind 8, OperationImpl) creates it with new. The work is
// androidx.concurrent's resolvable future; set and setException are made public, as in SettableFuture.
package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResultFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
