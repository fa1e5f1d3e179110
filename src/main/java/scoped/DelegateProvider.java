/*
 * Provider whose target is attached later, once, by setDelegate. get throws IllegalStateException
 * while no delegate is set, and a second setDelegate on the same instance throws too.
 */
package scoped;

import javax.inject.Provider;

public final class DelegateProvider<T> implements ScopedProvider<T> {

    public ScopedProvider<T> delegate;

    @Override
    public final T get() {
        Provider<T> delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }

        return delegate.get();
    }

    public static <T> void setDelegate(DelegateProvider<T> proxy, ScopedProvider<T> scopedProvider) {
        if (proxy.delegate != null) {
            throw new IllegalStateException();
        }

        proxy.delegate = scopedProvider;
    }
}
