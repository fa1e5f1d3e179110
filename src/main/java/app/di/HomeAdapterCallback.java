package app.di;

/**
 * An entry point of the singleton component.
 */
public interface HomeAdapterCallback {
}
