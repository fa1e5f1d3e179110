package app.viewmodel;

/**
 * A Hilt-injected fragment that hands out its generated component (cast by the caller to the
 * injector or entry point it needs). It is Hilt's component manager too, so that Hilt's lookups
 * (view model factories, entry points) find the component through it.
 */
public interface ComponentProvider extends provider.Provider {
    Object provide();
}
