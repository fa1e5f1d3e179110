package provider;

/**
 * Supplies a value on demand. get() returns Object, so callers cast.
 */
public interface Provider {
    Object get();
}
