package views;

/**
 * An entry point of the singleton component for views.
 */
public interface ViewComponentRef {
}
