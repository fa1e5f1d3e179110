package app.viewmodel;

/**
 * The activity component's entry point to its view-model keys (getHiltViewModelMap).
 */
public interface ComponentEntryPoint {
}
