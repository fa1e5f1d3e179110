package app.viewmodel;

/**
 * The entry point of the view-model component through which HiltViewModelFactory reaches the view
 * model providers.
 */
public interface ViewModelEntryPoint {
}
