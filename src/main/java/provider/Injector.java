package provider;

/**
 * Marks a component that fills the fields of the objects it is asked to inject.
 */
public interface Injector {
}
