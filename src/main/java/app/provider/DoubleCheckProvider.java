/*
 * Caches the first value of a wrapped provider using double-checked locking on volatile fields, so
 * later calls skip the delegate.
 */
package app.provider;

import javax.inject.Provider;

public final class DoubleCheckProvider implements Provider {
    /**
     * Sentinel marking a value not yet created; it lets null be cached as a real value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile app.provider.Provider delegate;
    public volatile Object instance;

    public static Provider of(app.provider.Provider delegate) {
        // A provider that is already a DoubleCheckProvider is returned as it is, which avoids a
        // second layer of wrapping.
        if ((Object) delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            // The second read under the lock stops two threads that both saw UNINITIALIZED from
            // each calling the delegate.
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The lock is reentrant, so the delegate may call back into get on the same
                    // thread; a recursive call that stored the same value is accepted.
                    result = delegate.get();
                    Object current = instance;
                    // A recursive call may already have stored a different value.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    /* Null out field for delegate when set. At this point, we no longer need it. */
                    delegate = null;
                }
            }
        }
        return result;
    }
}
