package provider;

/**
 * Marks a generated component: what a {@link Provider} finally provides and what an entry point
 * is cast from.
 */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponent {
}
