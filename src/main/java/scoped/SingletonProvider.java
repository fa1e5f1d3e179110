/*
 * of wraps a factory with value set to UNSET and returns any SingletonProvider it is given
 * unchanged, so wrapping twice adds no second cache.
 */
package scoped;

/**
 * A {@link ScopedProvider} that asks its factory once and then keeps the result, using
 * double-checked locking.
 */
public final class SingletonProvider<T> implements ScopedProvider<T> {
  public static final Object UNSET = new Object();

  public volatile ScopedProvider<T> factory;
  public volatile Object value;

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object localValue = value;
    // Lock-free fast path: once value is cached, reads skip the synchronized block.
    if (localValue == UNSET) {
      synchronized (this) {
        localValue = value;
        if (localValue == UNSET) {
          localValue = factory.get();
          // factory.get() can call back into this get on the same thread, because the lock is
          // reentrant. If that inner call cached a different object, the outer call throws.
          Object currentInstance = value;
          // Check reentrant calls.
          if (currentInstance != UNSET && currentInstance != localValue) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + localValue
                    + ". This is likely due to a circular dependency.");
          }

          value = localValue;
          // factory is dropped after caching and is never used again.
          factory = null;
        }
      }
    }
    return (T) localValue;
  }

  public static <T> ScopedProvider<T> of(ScopedProvider<T> factory) {
    if (factory instanceof SingletonProvider) {
      return factory;
    }

    SingletonProvider<T> singletonScheme = new SingletonProvider<>();
    singletonScheme.value = UNSET;
    singletonScheme.factory = factory;
    return singletonScheme;
  }
}
