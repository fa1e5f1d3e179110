/*
 * Caches what its SwitchingProvider returns: while value is UNSET, get calls provider, stores the
 * result and then clears provider.
 */
package scoped;

import app.di.SwitchingProvider;

public final class ProviderCache<T> implements ScopedProvider<T> {

    public static final Object UNSET = new Object();

    public volatile Object value;
    public volatile SwitchingProvider provider;

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = value;

        if (result == UNSET) {
            SwitchingProvider localProvider = this.provider;
            if (localProvider == null) {
                // provider is cleared only after value is stored, so a null provider means another
                // call has finished; rereading value returns that result.
                return (T) value;
            }

            result = localProvider.get();
            value = result;
            this.provider = null;
        }

        return (T) result;
    }
}
