package app.di;

import app.util.LazyMapHolder;
import app.viewmodel.ObserverRegistry;
import scoped.ScopedProvider;

/**
 * Provides the bindings of the retained component, chosen by {@code providerId}.
 */
public final class ProviderFactory implements ScopedProvider {
    public final int providerId;

    public ProviderFactory(int providerId) {

        this.providerId = providerId;

    }

    /**
     * Each call returns a new object. An id other than 0 or 1 throws AssertionError.
     */
    @Override
    public Object get() {

        switch (providerId) {

            case 0:
                ObserverRegistry viewModelRegistry = new ObserverRegistry();
                return viewModelRegistry;

            case 1:
                LazyMapHolder result = new LazyMapHolder();
                return result;

            default: throw new AssertionError(providerId);
        }
    }

}
