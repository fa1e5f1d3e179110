package app.provider;

/**
 * The only type DoubleCheckProvider.of accepts as a delegate.
 */
public interface Provider extends app.inject.Provider {
}
