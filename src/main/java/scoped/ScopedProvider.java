/*
 * Common type for the scoped package's javax.inject Provider wrappers.
 */
package scoped;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
