package scoped;

import T5.a_2;

/**
 * The provider type wrapped by the caches in this package.
 */
public interface ScopedProvider<T> extends a_2<T> {
}
