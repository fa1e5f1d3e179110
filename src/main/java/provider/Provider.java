package provider;

/**
 * Supplies a component on demand. provide() returns Object, so callers cast.
 */
public interface Provider {
    Object provide();
}
