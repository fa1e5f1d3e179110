package app.viewmodel;

/**
 * A Hilt-injected fragment that hands out its generated component (cast by the caller to the
 * injector or entry point it needs).
 */
public interface ComponentProvider {
    Object provide();
}
