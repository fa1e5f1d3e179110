package support;

import app.di.ComponentProvider;
import app.di.SingletonComponentImpl;
import scoped.ScopedProvider;
import scoped.SingletonProvider;

/**
 * Builds the singleton component's providers.
 */
public final class Checks {

    /**
     * The binding with this index of the component, built once and then kept.
     */
    public static ScopedProvider scopedProvider(SingletonComponentImpl component, int index) {
        return SingletonProvider.of(new ComponentProvider(component, index));
    }
}
