/*
 * Builds the two retained bindings by id: 0 gives a new RetainedLifecycleImpl and 1 a new
 * LazyMapHolder, with a fresh object on every get call.
 */
package app.di;

import app.util.LazyMapHolder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import scoped.ScopedProvider;

/**
 * Provides the bindings of the retained component, chosen by {@code providerId}.
 */
public final class ProviderFactory implements ScopedProvider {
    public final int providerId;

    public ProviderFactory(int providerId) {

        this.providerId = providerId;

    }

    @Override
    public Object get() {

        switch (providerId) {

            case 0:
                RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();
                return retainedLifecycle;

            case 1:
                LazyMapHolder result = new LazyMapHolder();
                return result;

            // Any other id throws AssertionError carrying the id.
            default: throw new AssertionError(providerId);
        }
    }

}
