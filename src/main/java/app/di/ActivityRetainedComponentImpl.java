package app.di;

import provider.ComponentHolder;
import scoped.ScopedProvider;
import scoped.SingletonProvider;

/**
 * Component whose bindings are retained across activity instances.
 */
public final class ActivityRetainedComponentImpl implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e, ComponentHolder {
    public final ActivityRetainedComponentImpl selfRef = this;
    public final SingletonComponentImpl singletonComponent;
    public final ScopedProvider contextProvider;
    public final ScopedProvider savedStateProvider;

    public ActivityRetainedComponentImpl(
            SingletonComponentImpl singletonComponentImpl) {

        this.singletonComponent = singletonComponentImpl;
        // Id 0 yields an ObserverRegistry and id 1 a LazyMapHolder. SwitchingProvider reads the
        // LazyMapHolder through savedStateProvider.
        this.contextProvider = SingletonProvider.of(new ProviderFactory(0));
        this.savedStateProvider = SingletonProvider.of(new ProviderFactory(1));

    }

}
