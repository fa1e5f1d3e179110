package provider;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Supplies a component on demand. provide() returns Object, so callers cast. Hilt's managers and
 * entry-point lookups reach the same component through generatedComponent().
 */
public interface Provider extends GeneratedComponentManager<Object> {
    Object provide();

    @Override
    default Object generatedComponent() {
        return provide();
    }
}
