package app.viewmodel;

/**
 * Marks the activity component as the source of the view-model keys.
 */
public interface ViewModelComponent extends ComponentEntryPoint {
}
